/*
 * Takes an email and refuses it when it is blank after trimming. Otherwise it writes the email and
 * a signed-in flag of "1" into two SaveThemAll files, then replaces this screen with Subscribe.
 * AccessThemAll reads these values back later.
 */
package pelbeza.com.pelbeza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import pelbeza.com.pelbeza.constants.BettingConstants;
import pelbeza.com.pelbeza.dialogs.T;
import pelbeza.com.pelbeza.keyboard.KeyBoard;
import pelbeza.com.pelbeza.permissions.SaveThemAll;

/**
 * Signs the user in on this device with an email; the back end sees that email later.
 */
public class Login extends AppCompatActivity {

    private EditText editEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        editEmail = findViewById(R.id.edit_email);
        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(view);
            }
        });
    }

    private void login(View view) {
        KeyBoard.hide(this, view);
        String email = editEmail.getText().toString().trim();
        if (email.isEmpty()) {
            T.shortToast(this, "Please enter your email");
            return;
        }
        SaveThemAll.save(this, BettingConstants.FILE_SAVE_EMAIL,
                new String[]{BettingConstants.KEY_THEM_ALL}, new String[]{email});
        SaveThemAll.save(this, BettingConstants.FILE_LOGGED_IN_CHECK,
                new String[]{BettingConstants.KEY_THEM_ALL}, new String[]{"1"});
        // Finishing first takes Login off the back stack, so pressing back from Subscribe does not
        // return here.
        finish();
        startActivity(new Intent(this, Subscribe.class));
    }
}
