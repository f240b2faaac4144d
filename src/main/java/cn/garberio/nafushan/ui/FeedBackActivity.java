/*
 * Collects feedback text and submits it. The submit click checks that the field is not empty and
 * passes the text to FeedBackPresenter. feedBackSucc shows a toast and closes the screen once the
 * presenter reports success.
 */
package cn.garberio.nafushan.ui;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.mvp.presenter.FeedBackPresenter;
import cn.garberio.nafushan.mvp.view.FeedBackView;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView {


    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int setView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("意见反馈", 0);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Empty input stops here with a prompt. Text made only of spaces is not empty, so it is
        // sent.
        if (TextUtils.isEmpty(etContent.getText())) {
            toast("请输入内容");
            return;
        }
        presenter.feedback(this, etContent.getText().toString());

    }

    @Override
    public void feedBackSucc() {
        toast("提交成功");
        finish();
    }
}
