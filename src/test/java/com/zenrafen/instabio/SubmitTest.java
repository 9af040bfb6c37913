/*
 * Checks SubmitBioActivity against the bio service. A bio typed with the girl card chosen must
 * reach the service's store with boy "0". An empty field must get an error and send nothing. Each
 * test counts the store first, because the shared service keeps what earlier tests posted.
 */
package com.zenrafen.instabio;

import android.content.Intent;
import android.widget.EditText;

import com.zenrafen.instabio.view.SubmitBioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.zenrafen.instabio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubmitTest {
    private SubmitBioActivity submit;
    private EditText field;

    @Before
    public void setUp() throws Exception {
        startService();
        submit = launch(SubmitBioActivity.class, new Intent());
        field = submit.findViewById(R.id.edtBioSubmit);
    }

    @Test
    public void aTypedBioIsPostedWithTheChosenGender() throws Exception {
        // The count taken here is also the index of the new bio, since the store appends each
        // posted item at its end.
        int before = service.items().size();
        submit.findViewById(R.id.cartGirlSubmit).performClick();
        field.setText("Dreamer with a plan");
        submit.findViewById(R.id.layoutBtnSubmit).performClick();
        // The cleared field is taken as the sign that the post has been answered.
        await(() -> "".equals(field.getText().toString()));
        assertEquals(before + 1, service.items().size());
        Map<String, String> posted = service.items().get(before);
        assertEquals("Dreamer with a plan", posted.get("biotext"));
        // Choosing the girl card must post boy as "0".
        assertEquals("0", posted.get("boy"));
        assertEquals("Bio submitted", toast());
    }

    @Test
    public void anEmptyFieldSendsNothingAndBackCloses() throws Exception {
        int before = service.items().size();
        submit.findViewById(R.id.layoutBtnSubmit).performClick();
        // settle, not await, because nothing should change; it lets any stray request run before
        // the store is counted.
        settle();
        assertEquals("Please Enter Bio Here", field.getError().toString());
        assertEquals(before, service.items().size());
        submit.onBackPressed();
        assertTrue(submit.isFinishing());
    }
}
