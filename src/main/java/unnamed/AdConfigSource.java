package unnamed;

/**
 * Gives the config of the ad request being served.
 */
public interface AdConfigSource {
    AdRequestConfig current();
}
