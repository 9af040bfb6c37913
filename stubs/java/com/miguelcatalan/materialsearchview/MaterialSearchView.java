// Stand-in for the MaterialSearchView library, which no registry serves here: a plain
// FrameLayout holding a one-line EditText, hidden until showSearch().
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText editText;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchListener;
    private boolean open;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint("Search");
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                submit();
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * Sends the text to the listener even when it is empty, and the view stays open whatever the
     * listener returns. The library's view skips empty or blank queries, and it closes itself when
     * the listener returns false.
     */
    private void submit() {
        if (queryListener != null) {
            queryListener.onQueryTextSubmit(editText.getText().toString());
        }
    }

    public void showSearch() {
        open = true;
        setVisibility(VISIBLE);
        editText.requestFocus();
        if (searchListener != null) {
            searchListener.onSearchViewShown();
        }
    }

    /**
     * Clears the text, hides the view and calls onSearchViewClosed even when the search was never
     * shown. The library's view returns early when it is not open.
     */
    public void closeSearch() {
        open = false;
        editText.setText("");
        editText.clearFocus();
        setVisibility(GONE);
        if (searchListener != null) {
            searchListener.onSearchViewClosed();
        }
    }

    public boolean isSearchOpen() {
        return open;
    }

    public void setQuery(CharSequence query, boolean submit) {
        editText.setText(query);
        if (submit) {
            submit();
        }
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchListener = listener;
    }
}
