/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): an error answer, sent as a 4xx with
 * {"message":"..."} (the body BaseObserver parses as ErrorBean).
 */
package shopserver;

final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
