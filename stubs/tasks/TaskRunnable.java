// Stand-in for a Firebase SDK's App Check token listener: each new token goes to the request on the executor.
package tasks;

import java.util.concurrent.ExecutorService;

import tokens.MessagingTokenFetcher;
import tokens.TokenResult;

public class TaskRunnable {
    private final ExecutorService executor;
    private final MessagingTokenFetcher.Request request;

    public TaskRunnable(ExecutorService executor, MessagingTokenFetcher.Request request) {
        this.executor = executor;
        this.request = request;
    }

    public void onTokenChanged(TokenResult result) {
        executor.execute(() -> request.onToken(result.getToken()));
    }
}
