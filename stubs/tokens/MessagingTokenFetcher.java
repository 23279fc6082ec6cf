// Stand-in for a Firebase SDK's token fetch: the request that receives new tokens.
package tokens;

public class MessagingTokenFetcher implements TokenSource.Callback, messaging.MessagingTokenFetcher.Callback {
    /** The receiver of a fetch's token as the token task's listener sees it. */
    public interface Callback {
    }

    /** Receives each new token. */
    public interface Request {
        void onToken(String token);
    }

    /** Receives the fetched token, or the failure message. */
    public interface Listener extends Request, reporting.ErrorSource.Callback, Callback, messagingtoken.MessagingTokenFetcher.Holder {
    }

    public final java.util.concurrent.Executor executor;
    public final Listener listener;

    public MessagingTokenFetcher(java.util.concurrent.Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Ends the fetch with the token, null when the service gave none. */
    public void complete(Object token) {
        listener.onToken((String) token);
    }

    public Listener getDelegate() {
        return listener;
    }
}
