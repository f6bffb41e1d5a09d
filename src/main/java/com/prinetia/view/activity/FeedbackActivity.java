/*
 * Runs a feedback form. The activity loads problem types from the server into a selectable tab
 * list and keeps the id of the tapped type. It also manages a grid of picture slots that starts
 * with one "add" slot. Picking an image turns the tapped add slot into a picture and appends a
 * fresh add slot; a delete button removes a picture. Submit checks that a type is chosen and that
 * the description is present and at least ten characters long. It then posts the content, the
 * phone text and the type id encrypted, and closes the screen on a success code.
 */
package com.prinetia.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.base.BaseActivity;
import com.prinetia.base.BaseParams;
import com.prinetia.bean.PictureSelectorBean;
import com.prinetia.bean.ProblemType;
import com.prinetia.common.Common;
import com.prinetia.config.AppCode;
import com.prinetia.net.OkUtil;
import com.prinetia.net.ResponseBean;
import com.prinetia.net.callbck.JsonCallback;
import com.prinetia.util.AESUtils;
import com.prinetia.util.ClearEditText;
import com.prinetia.util.GlideUtil;
import com.prinetia.util.GsonUtil;
import com.prinetia.util.IsNull;
import com.prinetia.util.T;
import com.prinetia.util.popup.PersonHeadPopup;
import com.prinetia.util.recycleview.RecyclerManager;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ce_content)
    ClearEditText ce_content;
    @BindView(R.id.ce_phone)
    EditText ce_phone;
    /**
     * Stays null until a tab is tapped, which is how submit detects that no type was chosen.
     */
    private String ProblemTypeId;

    //列表适配器
    private CommonRecyclerAdapter<ProblemType> topAdapter;

    /**
     * The delete handler and the pick callback both edit this list and then refresh
     * picStartAdapter.
     */
    List<PictureSelectorBean> picStartList = new ArrayList<>();
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("意见反馈");
        // initTopList has to run before ProblemType, because the request's response writes into
        // topAdapter.
        initTopList();
        setStartPicAdapter();
        ProblemType();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Checks run in order, and only the first failing one shows its toast.
                if (!IsNull.isNotEmpty(ProblemTypeId)) {
                    T.showShort("请选择问题类型");
                } else if (!IsNull.isNotEmpty(ce_content.getText().toString())) {
                    T.showShort("请输入你的建议或遇到的问题…");
                } else if (ce_content.getText().toString().length() < 10) {
                    T.showShort("请输入不少于10个字的描述");
                } else {
                    FeedBack();
                }
                break;
            default:
                break;
        }
    }

    private void initTopList() {
        topAdapter = new CommonRecyclerAdapter<ProblemType>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int pos, ProblemType itemData) {
                TextView mTvForm =  holder.getView(R.id.tv_content);
                mTvForm.setText(itemData.getProblem());
                LinearLayout ll_content = holder.getView(R.id.ll_content);
                // Only the row at the adapter's currentItem gets the red background and white
                // text. Every other row is drawn gray.
                if (currentItem == pos) {
                    ll_content.setBackgroundResource(R.drawable.bg_red_10dp);
                    mTvForm.setTextColor(Common.getColor(R.color.white));
                } else {
                    ll_content.setBackgroundResource(R.drawable.bg_gray_10dp);
                    mTvForm.setTextColor(Common.getColor(R.color.gray_tap));
                }
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_feedback_top;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext,tabRecyclerView,3);
        tabRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener((baseQuickAdapter, view, position, chooseBean) -> {
            // Redrawing the whole list after moving currentItem clears the old highlight. The id
            // is turned into a string by concatenating it with an empty string.
            baseQuickAdapter.setCurrentItem(position);
            baseQuickAdapter.notifyDataSetChanged();
            ProblemTypeId = chooseBean.getId()+"";
        });
    }

    /**
     * 封面图适配器
     */
    private void setStartPicAdapter() {
        // Resets the grid to a single add slot, which is the starting state of the picture list.
        picStartList.clear();
        picStartList.add(new PictureSelectorBean().setAdd(true));
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public void onBind(RecyclerViewHolder holder, int pos, PictureSelectorBean itemData) {
                ImageView imPic = holder.getView(R.id.im_pic);
                ImageView ibDelete = holder.getView(R.id.ib_delete);
                // The add slot shows the add icon and hides its delete button; picture slots load
                // their url and show the button.
                if (itemData.isAdd()) {
                    ibDelete.setVisibility(View.GONE);
                    GlideUtil.loadImg(R.mipmap.ic_pic_add, imPic);
                } else {
                    ibDelete.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(itemData.getUrl(), imPic);
                }
                // Removes the bound item, updates the image state of the remaining list, then
                // redraws the grid.
                ibDelete.setOnClickListener(v -> {
                    picStartList.remove(itemData); //删除数据源
                    Common.changeImageState(picStartList);
                    picStartAdapter.notifyDataSetChanged();//刷新列表
                });
            }
            @Override
            public int setLayoutId(int type) {
                return R.layout.item_pic_add;
            }
        };
        RecyclerManager.addGridItemDecoration(mRecyclerView,20);
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 5,RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(picStartAdapter);
        picStartAdapter.setOnItemClickListener((baseQuickAdapter, view, position, chooseBean) -> {
            // Picking is only offered for an add slot at position 0, 1 or 2. After three pictures
            // the list is three pictures followed by an add slot at position 3. Tapping that slot
            // falls to the else branch and opens the viewer with its url instead.
            if (position < 3 && chooseBean.isAdd()) {
                // On API 23 and above, if read-storage is not granted, read, write and camera
                // permissions are requested together with request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                }
                PersonHeadPopup popup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String path) {
                        LogUtils.e("path=======" + path);
                        //添加
                        baseQuickAdapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                        chooseBean.setUrl(path);
                        chooseBean.setAdd(false);
                        //刷新图片状态
                        Common.changeImageState(picStartList);
                        Common.savePic(baseQuickAdapter, chooseBean);
                    }
                });
                XPopup.Builder builder = new XPopup.Builder(mContext).hasShadowBg(true);
                builder.asCustom(popup).show();
            } else {
                // Tapping a picture, or an add slot at position 3 or later, opens the picture
                // viewer with that item's url.
                Common.pictureViewer(mContext, chooseBean.getUrl());
            }
        });
    }





    /**
     * 获取意见反馈类型
     */
    public void  ProblemType(){
        // The request body is empty. The response data is AES-decrypted into a JSON list of types,
        // and only a non-empty result replaces the tab list, so an empty or undecryptable reply
        // leaves the current tabs in place.
        OkUtil.postJsonRequest("https://backend.example/samebWebapp/sameb/app/personal_center/problemType","",new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========"+decrypt);
                List<ProblemType> list;
                if (IsNull.isNotEmpty(decrypt)){
                    list = GsonUtil.jsonToList(decrypt, ProblemType.class);
                    if (IsNull.isNotEmpty(list)){
                        topAdapter.setNewData(list);
                    }

                }
            }
        });
    }
    /**
     * 意见反馈提交
     */
    public void  FeedBack(){
        // The phone field is sent as typed, with no check, so it may be empty.
        BaseParams params = new BaseParams();
        params.put("content",ce_content.getText().toString());
        params.put("phone",ce_phone.getText().toString());
        params.put("problemId",ProblemTypeId);
        OkUtil.postJsonRequest("https://backend.example/messageProduct/blessingPro/feedBack",params.toEncryptString(),new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // Any code other than AppCode.True leaves the form open with no message.
                if (response.body().getCode()==AppCode.True){
                    T.showShort("提交成功！");
                    finish();
                }
            }
        });
    }

}
