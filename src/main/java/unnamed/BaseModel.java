package unnamed;

/**
 * Base of the models whose pending requests their presenter cancels.
 */
public interface BaseModel {
    void cancelRequests();
}
