/*
 * Lets the user replace the stored email address after proving the current one. onCreate tints the
 * status bar, fills the header through ImageViewAnsTextView and wires the save button. A tap
 * compares the old field, ignoring case, with the address SavePasswordand_emailid returns, and
 * checks the new field with chakeid. It then saves the new address and returns to MainActivity.
 * The static change_Emial_id holds the most recently created instance and serves as the context
 * for that lookup.
 */
package com.telterio.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvanex.designdemo.MainActivity;
import com.telterio.loginscreen.SavePasswordand_emailid;
import com.callevex.lockscre.ImageViewAnsTextView;

import mw.applock.gallerylock.vault.R;

public class Change_Emial_id extends AppCompatActivity{
    /**
     * Set in onCreate, so the click handler can rely on it pointing at this screen by the time a
     * tap arrives.
     */
    public static Change_Emial_id change_Emial_id;

    AppCompatButton savebutton;
    private EditText old_Emialid, new_Email_id;
    SavePasswordand_emailid savePasswordand_emailid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emailidchange);
        change_Emial_id = this;
        savePasswordand_emailid = new SavePasswordand_emailid(this);

        old_Emialid = (EditText) findViewById(R.id.oldgmail);
        new_Email_id = (EditText) findViewById(R.id.newgmail);
        // The translucent flag is cleared and the status bar tinted with R.color.status only on
        // versions newer than KitKat; older devices keep the default bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        ImageViewAnsTextView vImageViewAnsTextView = new ImageViewAnsTextView(this);
        vImageViewAnsTextView.setimageview(this, getApplicationContext().getPackageName());
        // settextview declares NameNotFoundException, so it is caught and printed, and the screen
        // still opens without that text.
        try {
            vImageViewAnsTextView.settextview(this, getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        savebutton = (AppCompatButton) findViewById(R.id.savebutton);
        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old_email = old_Emialid.getText().toString();
                String new_email = new_Email_id.getText().toString();
                // The "Enter" warning shows only when both fields are empty; if just one is empty,
                // the input falls through to the comparisons below.
                if (old_email.equalsIgnoreCase("") && new_email.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Enter Gmial Id", Toast.LENGTH_SHORT).show();
                } else if (old_email.equalsIgnoreCase(SavePasswordand_emailid.get_EmailID(change_Emial_id))) {
                    if (chakeid(new_email)) {
                        Toast.makeText(getApplicationContext(), "Gmail ID Changed successfully", Toast.LENGTH_SHORT).show();
                        MainActivity.full_add(getApplicationContext());
                        // The new address is saved before MainActivity starts, and finish() keeps
                        // Back from returning to this form.
                        savePasswordand_emailid.saveEmail_id(new_email);
                        Toast.makeText(getApplicationContext(), "Gmail id successfully  changed", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Change_Emial_id.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), "Enter valid Gmial Id", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Old gmail id not match", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected boolean chakeid(String gmail) {
        return gmail.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
    }
}
