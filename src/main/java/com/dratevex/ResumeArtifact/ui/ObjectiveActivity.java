/*
 * Screen that shows the activity_objective layout under a title bar; the title text is set to
 * "站内通知" and the back button closes the screen.
 */
package com.dratevex.ResumeArtifact.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.ui.base.BaseActivity;

public class ObjectiveActivity extends BaseActivity implements View.OnClickListener {

    private Button Title_Back_Btn;
    private TextView Title_Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objective);
        initView();
    }

    private void initView() {
        Title_Back_Btn = (Button) findViewById(R.id.title_back);
        Title_Text = (TextView) findViewById(R.id.title_text);
        Title_Back_Btn.setOnClickListener(this);
        Title_Text.setText("站内通知");
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is registered with this listener, so the single case
        // finishes the activity.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }
}
