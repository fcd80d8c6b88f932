package pelbeza.com.pelbeza.constants;

public class BettingConstants {
    //file to check if user logged in
    public static final String FILE_LOGGED_IN_CHECK = "file_logged_in_check";
    public static final String KEY_THEM_ALL = "key_them_all";
    public static final String FILE_TRIAL_VERSION = "file_trial_version";
    public static final String FILE_SAVE_EMAIL = "file_save_email";
    public static final String FILE_AUTOMATED_TERMINATE_SUBSCRIPTION = "file_automated_terminate_sub";

    //urls
    // the system property pelbeza.base_url points the app at another back end
    public static final String BASE_URL = System.getProperty("pelbeza.base_url", "https://oddsfeed.example/betting");
}
