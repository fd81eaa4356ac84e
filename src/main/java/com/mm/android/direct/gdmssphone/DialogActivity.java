package com.mm.android.direct.gdmssphone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for the app password (extra "type" 1). The saved password comes in the extra "password";
 * the right one gives RESULT_OK, cancel or back RESULT_CANCELED.
 */
public class DialogActivity extends Activity implements View.OnClickListener
{
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        passwordEdit = findViewById(R.id.dialog_password);
        findViewById(R.id.dialog_confirm).setOnClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Any click other than cancel counts as confirm. Without a "password" extra the equals
        // check is never true, so the dialog cannot then be passed.
        if (v.getId() == R.id.dialog_cancel)
        {
            setResult(RESULT_CANCELED);
            finish();
        } else if (passwordEdit.getText().toString().equals(getIntent().getStringExtra("password")))
        {
            setResult(RESULT_OK);
            finish();
        } else
        {
            // A wrong password keeps the dialog open for another try and sets no result.
            Toast.makeText(this, R.string.dialog_password_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
