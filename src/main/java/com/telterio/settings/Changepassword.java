/*
 * Lets the user replace the stored password after proving the current one. onCreate tints the
 * status bar, fills the header through ImageViewAnsTextView and binds three text fields. The save
 * handler requires all three to be filled. It compares the first, ignoring case, with
 * SavePasswordand_emailid.getPassword and requires the second and third to be equal. It then saves
 * the second and opens MainActivity. A static field keeps the most recently created instance.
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

public class Changepassword extends AppCompatActivity {

    /**
     * Assigned in onCreate; it holds the latest instance of this screen.
     */
    public static Changepassword changepassword;

    AppCompatButton savebutton;
    private EditText oldpassword, newpassword, conformpass;
    SavePasswordand_emailid savePasswordand_emailid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }
        changepassword = this;
        savePasswordand_emailid = new SavePasswordand_emailid(this);
        // The layout ids, not the variable names, decide which box is which. The confirmation text
        // comes from the view with id enteremailid.
        oldpassword = (EditText) findViewById(R.id.enterpass);
        newpassword = (EditText) findViewById(R.id.reenterpass);
        conformpass = (EditText) findViewById(R.id.enteremailid);
        ImageViewAnsTextView vImageViewAnsTextView = new ImageViewAnsTextView(this);
        vImageViewAnsTextView.setimageview(this, getApplicationContext().getPackageName());
        try {
            vImageViewAnsTextView.settextview(this, getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        savebutton = (AppCompatButton) findViewById(R.id.savebutton);
        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldpass = oldpassword.getText().toString();
                String newpass = newpassword.getText().toString();
                String confrmpss = conformpass.getText().toString();
                // Any single empty field stops the save, so all three values must be typed.
                if (oldpass.equalsIgnoreCase("") || newpass.equalsIgnoreCase("") || confrmpss.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
                } else if (oldpass.equalsIgnoreCase(SavePasswordand_emailid.getPassword(getApplicationContext()))) {
                    // The new and confirmation fields must match ignoring case; "Pass" and "pass"
                    // count as equal, and the text from the new-password field is the one saved.
                    if (newpass.equalsIgnoreCase(confrmpss)) {
                        Toast.makeText(getApplicationContext(), "Password Changed successfully", Toast.LENGTH_SHORT).show();
                        MainActivity.full_add(getApplicationContext());
                        // The password is saved before MainActivity starts, and finish() drops
                        // this form from the back stack.
                        savePasswordand_emailid.savePassword(newpass);
                        Intent intent = new Intent(Changepassword.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), "Password not match", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Old Password not match", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same shape as the email pattern in Change_Emial_id, except that domain labels here allow
     * only letters and digits; "x@my-mail.com" fails this one.
     */
    protected boolean chakeid(String gmail) {
        return gmail.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }
}
