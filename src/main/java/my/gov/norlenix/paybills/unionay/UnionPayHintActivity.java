/*
 * Shows a static UnionPay card hint screen. initView styles the shared title bar and binds the
 * back arrow, initListener makes that arrow close the screen, and no presenter is created.
 */
package my.gov.norlenix.paybills.unionay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;

import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.base.BaseSuperActivity;

public class UnionPayHintActivity extends BaseSuperActivity {
    public ImageView backBtn;

    /**
     * Starts the screen from any Context; no extras are attached to the intent.
     */
    public static void jumpUnionPayHint(Context context) {
        Intent intent = new Intent(context, UnionPayHintActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        ConstraintLayout constraintLayout = findViewById(R.id.title_constraint);
        // Only the title bar container is null-checked; the title text and back arrow are
        // dereferenced directly, so the layout must contain them.
        if (null != constraintLayout) {
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        TextView title = findViewById(R.id.tv_title);
        title.setTextColor(Color.WHITE);
        title.setText(getString(R.string.string_unionpay_card));
        // initListener dereferences backBtn, so it depends on this assignment having run first.
        backBtn = findViewById(R.id.iv_title_back);
        backBtn.setImageResource(R.drawable.back);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_union_pay_hint;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }
}
