/*
 * Parses the page's JSON request into a capture description and decides from it which screen,
 * permissions and result encoder to use. The JSON constructor fills fields through setValue, then
 * picks permissions and a rationale string from the resolved call type. getFragmentIntent bundles
 * this object into a picture or video fragment intent, multimediaBeanFactoryCreate picks the
 * encoder for the captured file, and getDealH5Request builds the handler that reports back. The
 * object travels between components as a Parcelable, so writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package cn.com.solrinix.kaihu.h5request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoDataBean;
import cn.com.solrinix.kaihu.fragment.recordvideo.RecordVideoFragmentIntent;
import cn.com.solrinix.kaihu.fragment.takepicture.TakePictureFragmentIntent;
import cn.com.solrinix.kaihu.log.AppLog;
import cn.com.solrinix.kaihu.permissions.PermissionsManager;
import cn.com.solrinix.sdk.kaihu.R;

import org.json.JSONException;
import org.json.JSONObject;

public class KhDataBean implements Parcelable, IDataBean {
    public static final String IDCARD_FRONT = "idcard-front";
    public static final String IDCARD_BEHIND = "idcard-behind";
    public static final String BANKCARD = "bankcard";
    private String mCallback;
    private String mTipsText;
    private String mVideoText;
    private String[] mPerms;
    private int mMaxLongTime;
    private PreviewVideoDataBean mPreviewVideoDataBean;
    private String mPermissionTips;
    private float mRatio;
    private String mPictype;
    private String mDirection;
    private String mPosition;
    private String mTitleString;
    private String mAddDefaultBGImageView;

    public String getPosition() {
        return mPosition;
    }

    public String getTitleString() {
        return mTitleString;
    }

    public String getAddDefaultBGImageView() {
        return mAddDefaultBGImageView;
    }


    /**
     * Request type and camera direction values that the JSON fields are compared against.
     */
    final String PICTURE = "picture";
    final String VIDEO = "video";
    final String VIDEO_OLD = "video-old";
    final String FRONT = "front";
    final String BEHIND = "behind";


    public static final Creator<KhDataBean> CREATOR = new Creator<KhDataBean>() {
        @Override
        public KhDataBean createFromParcel(Parcel parcel) {
            return new KhDataBean(parcel);
        }

        @Override
        public KhDataBean[] newArray(int i) {
            return new KhDataBean[i];
        }

    };

    public String getDirection() {
        return mDirection;
    }

    public void setDirection(String direction) {
        this.mDirection = direction;
    }

    public String getPermissionTips() {
        return mPermissionTips;
    }

    //0：拍照  4:视频
    private int callType = -1;

    /**
     * Reads fields in exactly the order writeToParcel writes them. mPosition, mTitleString and
     * mAddDefaultBGImageView are not in the parcel, so a copy made here holds null for them.
     */
    protected KhDataBean(Parcel in) {
        callType = in.readInt();
        mMaxLongTime = in.readInt();
        mRatio = in.readFloat();
        mCallback = in.readString();
        mDirection = in.readString();
        mPerms = in.createStringArray();
        mPermissionTips = in.readString();
        mPreviewVideoDataBean = in.readParcelable(PreviewVideoDataBean.class.getClassLoader());
        mTipsText = in.readString();
        mVideoText = in.readString();
        mPictype = in.readString();
    }

    /**
     * Call type 6 matches no CallType constant, so getFragmentIntent gives a video intent,
     * multimediaBeanFactoryCreate gives a PictureBean and isHavePictype gives true. No permissions
     * are set.
     */
    public KhDataBean() {
        callType = 6;
    }

    /**
     * The field initializer has already set callType to -1, so a type string that setValue does
     * not recognise leaves -1, and setPermissionStringAndTips then sets nothing. Throws
     * KhDataArgumentException when the JSON cannot be parsed or lacks callback or type.
     */
    public KhDataBean(String jsonStr, Context context) {
        setValue(jsonStr);
        setPermissionStringAndTips(context);
    }

    private void setPermissionStringAndTips(Context context) {
        int type = getCallType();
        if (type == -1) {
            return;
        } else if (type == CallType.TAKE_VADOE) {
            mPerms = PermissionsManager.VIDEO_PERMISSION;
            mPermissionTips = context.getString(R.string.rationale_im_video);
        } else {
            mPerms = PermissionsManager.CAMERA_PERMISSION;
            mPermissionTips = context.getString(R.string.rationale_im_camera);
        }

    }

    public DealH5Request getDealH5Request(Activity activity) {
        return new DealH5Request(this, activity);
    }

    /**
     * Returns null for an unrecognised type. Only type 0 goes to the picture screen; every other
     * value, including 5, goes to the video recorder, with this object stored under the matching
     * key.
     */
    public BaseFragmentIntent getFragmentIntent() {
        int callType = getCallType();
        if (callType == -1) {
            return null;
        }
        BaseFragmentIntent intent;
        Bundle bundle = new Bundle();
        if (callType == CallType.TAKE_PICTURE) {
            bundle.putParcelable("PICTRUEBEAN", this);
            intent = new TakePictureFragmentIntent(bundle);
        } else {
            bundle.putParcelable("RECORDVIDEO", this);
            intent = new RecordVideoFragmentIntent(bundle);
        }
        return intent;
    }

    /**
     * Returns null for call type -1. Only type 4 gets a VideoBean; types 0 and 5 both get a
     * PictureBean, so a "video-old" result is encoded as an image.
     */
    public BaseMultimediaBean multimediaBeanFactoryCreate(String path) {
        int callType = getCallType();
        if (callType == -1) {
            return null;
        }
        BaseMultimediaBean baseMultimediaBean;
        if (callType == CallType.TAKE_VADOE) {
            baseMultimediaBean = new VideoBean(path);
        } else {
            baseMultimediaBean = new PictureBean(path);
        }
        return baseMultimediaBean;
    }

    /**
     * True only when the direction is exactly "behind"; the FRONT check adds nothing beyond that.
     * A null direction gives false.
     */
    public boolean getIsBehindCameraDirection() {
        String direction = getDirection();
        if (direction == null) {
            return false;
        }
        return !direction.equals(FRONT) && direction.equals(BEHIND);
    }


    private void setValue(String jsonStr) {
        try {
            JSONObject jsonO = new JSONObject(jsonStr);
            String callback = jsonO.getString("callback");
            String type = jsonO.getString("type");
            // callback and type use getString, so a missing key throws JSONException. The rest
            // fall back: direction to "behind", maxLongTime to 0 and the strings to empty.
            String direction = jsonO.optString("direction", BEHIND);
            mPictype = jsonO.optString("pictype");
            int maxLongTime = jsonO.optInt("maxLongTime");
            String tipsText = jsonO.optString("tipsText");
            String videoText = jsonO.optString("videoText");
            String ratio = jsonO.optString("ratio");
            mPosition = jsonO.optString("position");
            mTitleString = jsonO.optString("titleString");
            mAddDefaultBGImageView = jsonO.optString("addDefaultBGImageView");

            if (type != null) {
                if (type.equals(PICTURE)) {
                    callType = CallType.TAKE_PICTURE;
                } else if (type.equals(VIDEO)) {
                    callType = CallType.TAKE_VADOE;
                } else if (type.equals(VIDEO_OLD)) {
                    callType = CallType.TAKE_VADOE_OLD;
                }
            }
            setTipsText(tipsText);
            // Default prompt text is applied for both video types when none is given. The
            // spoken-phrase default below applies only to type 4.
            if (TextUtils.isEmpty(tipsText) && (callType == CallType.TAKE_VADOE || callType == CallType.TAKE_VADOE_OLD)) {
                setTipsText("请将您的头部、肩部与轮廓区域贴合,请在录制时大声朗读“本人自愿开户”");
            }
            setVideoText(videoText);
            if (TextUtils.isEmpty(videoText) && callType == CallType.TAKE_VADOE) {
                setVideoText("请用普通话朗读|本人自愿开户");
            }
            // An empty ratio gives 1; otherwise the string is parsed, so "1.5" gives 1.5f.
            setRatio(TextUtils.isEmpty(ratio) ? 1 : Float.parseFloat(ratio));
            setCallback(callback);
            setDirection(direction);
            setMaxLongTime(maxLongTime);

        } catch (JSONException e) {
            AppLog.i("TAGlog", e.getMessage());
            // Turns a JSON error into an unchecked exception, so the caller of the constructor
            // must catch it.
            throw new KhDataArgumentException("解析数据异常");
        }
    }

    /**
     * True for every type except 0 and 5, including -1 and 6. For example, "video" (4) gives true.
     */
    public boolean isHavePictype() {

        return (callType != CallType.TAKE_PICTURE && callType != CallType.TAKE_VADOE_OLD);
    }

    @Override
    public int getCallType() {
        return callType;
    }


    public int getMaxLongTime() {
        return mMaxLongTime;
    }

    public void setMaxLongTime(int maxLongTime) {
        this.mMaxLongTime = maxLongTime;
    }


    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    public String getCallback() {
        return mCallback;
    }

    public void setCallback(String mCallback) {
        this.mCallback = mCallback;
    }

    public void setTipsText(String tipsText) {
        this.mTipsText = tipsText;
    }

    public String getTipsText() {
        return mTipsText;
    }

    public void setVideoText(String videoText) {
        this.mVideoText = videoText;
    }

    public String getVideoText() {
        return mVideoText;
    }

    public String[] getPerms() {
        return mPerms;
    }

    public PreviewVideoDataBean getPreviewVideoDataBean() {
        return mPreviewVideoDataBean;
    }

    public float getRatio() {
        return mRatio;
    }

    /**
     * Codes stored in callType. The values -1 and 6 are set elsewhere and match none of these.
     */
    static class CallType {
        static final int TAKE_PICTURE = 0;
        static final int TAKE_VADOE = 4;
        static final int TAKE_VADOE_OLD = 5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor. A new field has to be written and read at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(callType);
        dest.writeInt(mMaxLongTime);
        dest.writeFloat(mRatio);
        dest.writeString(mCallback);
        dest.writeString(mDirection);
        dest.writeStringArray(mPerms);
        dest.writeString(mPermissionTips);
        dest.writeParcelable(mPreviewVideoDataBean, flags);
        dest.writeString(mTipsText);
        dest.writeString(mVideoText);
        dest.writeString(mPictype);
    }

    public void setPreviewVideoDataBean(PreviewVideoDataBean previewVideoDataBean) {
        this.mPreviewVideoDataBean = previewVideoDataBean;
    }

    public static class KhDataArgumentException extends IllegalArgumentException {
        public KhDataArgumentException(String s) {
            super(s);
        }
    }

    public String getPictype() {
        return mPictype;
    }




}
