// Stand-in for the games service (sign-in and leaderboards), which is not rebuilt here.
package standin;

/**
 * Stand-in for the games service (sign-in and leaderboards), which is not rebuilt here. It keeps
 * the signed-in state and each board's best value for this run.
 */
public final class GamesService {

    private boolean signedIn;
    private final java.util.Map<String, Long> boards = new java.util.HashMap<String, Long>();

    public boolean isSignedIn() {
        return signedIn;
    }

    public void signIn() {
        signedIn = true;
    }

    public void signOut() {
        signedIn = false;
    }

    /** Keeps the value as the board's best while signed in; a lower value changes nothing. */
    public void submitScore(String board, long value) {
        if (signedIn && (!boards.containsKey(board) || boards.get(board) < value)) {
            boards.put(board, value);
        }
    }

    /** The board's best, or -1 when nothing reached it. */
    public long getBest(String board) {
        return boards.containsKey(board) ? boards.get(board) : -1;
    }
}
