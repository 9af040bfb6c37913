/*
 * Loads the Items passed in the intent, puts its bio into one text field and, unless the action
 * extra is exactly "edit", makes that field untypable. Save writes the field's current text back
 * into the same Items object. It then stores that object through DBAdapter, opening and closing
 * the database around the single call.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.database.DBAdapter;
import com.zenrafen.instabio.model.ResponseModel;

/**
 * Shows the bio passed as "model": read-only for the action "view", editable for "edit". Save
 * keeps the bio, with the text as shown, among the saved bios.
 */
public class EditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // The caller must supply "model"; the bio is read from it below with no null check.
        final ResponseModel.Items items = (ResponseModel.Items) getIntent().getSerializableExtra("model");
        // Any other action, including a missing extra, gives read-only mode; calling equals on the
        // literal keeps a null extra from throwing.
        boolean edit = "edit".equals(getIntent().getStringExtra("action"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.titleToolbar);
        title.setText(edit ? "Edit Bio" : "View Bio");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final EditText etBio = findViewById(R.id.etBio);
        etBio.setText(items.getBiotext());
        if (!edit) {
            // Removing the key listener stops typing, and clearing focusability keeps the field
            // from taking focus and bringing up the keyboard.
            etBio.setKeyListener(null);
            etBio.setFocusable(false);
        }

        Button btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is copied into the Items object before saving, so edits made in the
                // field are what gets stored.
                items.setBiotext(etBio.getText().toString());
                DBAdapter dbAdapter = new DBAdapter(EditActivity.this).openDB();
                long isSaved = dbAdapter.addItemsToSave(items);
                dbAdapter.closeDB();
                // Only a return value of exactly 1 counts as success; any other number from
                // addItemsToSave shows the failure text.
                Toast.makeText(EditActivity.this, isSaved == 1 ? "Saved" : "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
