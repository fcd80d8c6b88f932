/*
 * Shows the about-us layout and nothing else; it keeps no state and makes no calls after inflating
 * it.
 */
package pelbeza.com.pelbeza;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
