/*
 * Checks two library pieces under Robolectric. The first test resumes a SuspendContinuation
 * through the interceptor of its context, the io dispatcher, and expects the block's result at the
 * plain completion on a worker thread, using a latch and an array to pass the values across
 * threads. The second test expects RewardSupplier to give an all-digit request id when the request
 * carries none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.internal.client.zzm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

    /**
     * A suspension resumed through the io dispatcher of its scope's context runs on a worker thread
     * and hands its result to a plain completion.
     */
    @Test
    public void continuationResumesItsCompletionOnTheIoDispatcher() throws InterruptedException {
        CoroutineContext context = TaskDispatchers.io.plus(Jobs.newJob());
        // Confirms that plus keeps the dispatcher as the context's interceptor, which
        // intercepted() relies on below.
        assertSame(TaskDispatchers.io, context.get(ContinuationInterceptor.Key));
        CountDownLatch done = new CountDownLatch(1);
        Object[] resumed = new Object[2];
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                resumed[0] = result;
                resumed[1] = Thread.currentThread().getName();
                done.countDown();
            }
        };
        // The block reads the continuation's own result, so resuming with "input" gives "done
        // input" to the completion.
        SuspendContinuation continuation = new SuspendContinuation((arg, self) -> "done " + ((SuspendContinuation) self).result, completion);
        assertSame(context, continuation.getContext());

        // intercepted() moves the resume onto the io dispatcher, so the test waits on the latch
        // for up to five seconds instead of reading the results at once.
        continuation.intercepted().resumeWith("input");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("done input", resumed[0]);
        assertEquals("AdsWorker", resumed[1]);
    }

    @Test
    public void requestIdWithoutOneInTheRequestIsRandom() {
        AdRequestConfig config = new AdRequestConfig();
        config.request = new zzm();
        // The request is a fresh zzm with no id, so the supplier must generate one.
        String requestId = (String) new RewardSupplier(() -> config, 2).provide();
        assertTrue(requestId.matches("\\d+"));
    }
}
