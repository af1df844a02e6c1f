/*
 * Wraps a billing response code, of which only 0 counts as success; any other value is a failure.
 */
package ter.and.cameratimer.payments;

public class IabResult {

    private final int mResponse;

    public IabResult(int response) {
        mResponse = response;
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: response " + mResponse;
    }
}
