/*
 * Sets a "Preview" toolbar whose back arrow acts like the system back button. It then puts the bio
 * text of the Items passed as the "model" extra into a single TextView.
 */
package com.zenrafen.instabio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenrafen.instabio.R;
import com.zenrafen.instabio.model.ResponseModel;

/**
 * Shows the bio passed as the "model" extra as it would stand on a profile.
 */
public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.titleToolbar);
        title.setText("Preview");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extra must be present; getBiotext is called on it directly, with no null check.
        ResponseModel.Items items = (ResponseModel.Items) getIntent().getSerializableExtra("model");
        TextView tvPreviewBio = findViewById(R.id.tvPreviewBio);
        tvPreviewBio.setText(items.getBiotext());
    }
}
