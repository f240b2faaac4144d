/*
 * Lets the user type a new nickname, prefilled from the stored LoginBean, and returns the trimmed
 * text to the caller only when it is not empty.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.utils.SPUtils;

/**
 * Edits the nickname and hands it back to PeopleDataActivity as RESULT_OK with "name"; the caller
 * sends it to the server.
 */
public class UpdateNickActivity extends BaseNoDataActivity {

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected int setView() {
        return R.layout.activity_update_nick;
    }

    @Override
    protected void initView() {
        setTitleWithBack("修改昵称", 0);
        LoginBean bean = SPUtils.getLoginParam(MyApplication.getContextObject(), "userinfo");
        // With no saved login, or no nickname in it, the field starts blank.
        if (bean != null && bean.getNickname() != null) {
            etName.setText(bean.getNickname());
            // Places the cursor after the prefilled text, so typing appends to it.
            etName.setSelection(etName.getText().length());
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // The text is trimmed first, so a name of only spaces counts as empty and the screen stays
        // open.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入昵称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
