#!/bin/bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, merges their classes into target/classes, and links the app's and the AARs'
# resources with aapt into R classes and a resource apk (target/app.ap_) for Robolectric.
set -euo pipefail
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
out="$target/aar"
classes="$target/classes"
gen="$target/generated-sources/r"
rm -rf "$out" "$gen"
mkdir -p "$out" "$classes" "$gen"

res_args=()
packages="com.mivatia.sdk.appanalyticstracker"
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$out/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    values="$dir/res/values/values.xml"
    if [ -f "$values" ]; then
      # aapt v1 reads neither aapt2's <id name="x"/> nor the API 31 attribute android:lStar.
      sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
             -e 's#android:lStar#android_lStar#g' "$values"
      if grep -q 'android_lStar' "$values" && ! grep -q '<attr format="float" name="android_lStar"/>' "$values"; then
        sed -i 's#<resources\([^>]*\)>#<resources\1><attr format="float" name="android_lStar"/>#' "$values"
      fi
    fi
    res_args+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  --extra-packages "$packages" \
  -I "$framework" \
  -J "$gen" -F "$target/app.ap_"
