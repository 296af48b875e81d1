package unnamed;

/**
 * Retrofit service of the empty contract; it declares no requests.
 */
public interface EmptyApi {
}
