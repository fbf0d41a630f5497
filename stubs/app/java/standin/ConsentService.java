// Stand-in for the ads' consent service, which is not rebuilt here (see the class comment).
package standin;

/**
 * Stand-in for the ads' consent service, which is not rebuilt here. Consent rules apply only
 * where a test says so.
 */
public final class ConsentService {

    private static boolean required;
    private boolean revoked;

    /** For tests only: whether consent rules apply to the next start. */
    public static void setConsentRequired(boolean value) {
        required = value;
    }

    public boolean isConsentRequired() {
        return required;
    }

    public void revokeConsent() {
        revoked = true;
    }

    public boolean isRevoked() {
        return revoked;
    }
}
