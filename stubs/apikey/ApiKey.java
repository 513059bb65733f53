// Stands in for Play services' key of an API in availability results: the API's name.
package apikey;

public final class ApiKey<O> {
    private final String apiName;

    public ApiKey(final String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
