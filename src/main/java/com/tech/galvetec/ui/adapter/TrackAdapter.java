/*
 * Binds a list of tracked users to rows that show an avatar, a name, a colour-coded profit and a
 * button that stops tracking. Callers fill the public datas list and set userId before a button is
 * pressed, because removeTracker posts userId and the row's trackId through the shared request
 * queue. On a reply whose status is "0", the user is removed from a memory buffer and from datas,
 * and the list redraws. The TAG given to the constructor both hides the button on one screen and
 * tags the requests.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.model.TrackerUser;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private Context context;
	/**
	 * Backing list read by index. getCount treats null as empty, but getView reads it directly.
	 */
	public ArrayList<TrackerUser> datas;
    BitmapUtils bitmapUtils;
    /**
     * Sent as userID and used as the buffer key when a tracker is removed, so it must be set
     * before any button is pressed.
     */
    public String userId;
    public String sessionID;
    private String TAG;


	public TrackAdapter(Context context,BitmapUtils bitmapUtils,String TAG) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		datas = new ArrayList<TrackerUser>();
        this.bitmapUtils = bitmapUtils;
        this.TAG = TAG;
	}

	@Override
	public int getCount() {
		return (datas!=null)?datas.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Always null; rows are read from datas by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate the layout and keep their looked-up child views in a holder stored as
		// the view's tag. Recycled rows reuse that holder and skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_track, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.txt_experts_name = (TextView) convertView.findViewById(R.id.txt_experts_name);
            holder.txt_experts_profit = (TextView) convertView.findViewById(R.id.txt_experts_profit);
            holder.btn_track = (Button) convertView.findViewById(R.id.btn_track);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // On the screen named HimsActivity, rows have no track button.
        if(TAG.equals("HimsActivity")){
            holder.btn_track.setVisibility(View.GONE);
        }

       // tu and position are final so the click listener below can capture the values for this
       // row.
       final TrackerUser tu = datas.get(position);

        holder.txt_experts_name.setText(tu.trackName);
        ChangeColor(holder.txt_experts_profit,tu.zongup);
        holder.btn_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTracker(tu,position);
            }
        });

        // A null avatar clears the image, so a recycled row does not keep the previous user's
        // picture.
        if(tu.avator!=null){
            bitmapUtils.display(holder.icon, "http://www.stockapp.example/" + tu.avator);
        } else {
            holder.icon.setImageDrawable(null);
        }

        return convertView;
	}



    private void removeTracker(final TrackerUser tu, final int position){
        String url = "https://app.stockapp.example/APP/removeTrack";
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("~~~~~~我的跟踪取消跟踪~~~~~~",response);

                // An empty reply is ignored without a toast.
                if(!TextUtils.isEmpty(response)){

                    String status;
                    String data;
                    try {

                        JSONObject obj = new JSONObject(response);
                        // optString returns an empty string for a missing key, so status.equals
                        // below does not throw.
                        status = obj.optString("status");
                        data = obj.optString("data");

                        // The server's data text is shown for every parsed reply, whether or not
                        // it succeeded.
                        Toast.makeText(context,data,Toast.LENGTH_SHORT).show();

                        // Status "0" marks success; only then is local state changed.
                        if(status.equals("0")){

                                MemoryBuffer.MemBufUserConcernTracker.removeTracker(userId,tu.getUid());
                                // Removes the user the row was bound to, wherever it now sits.
                                datas.remove(tu);
                                notifyDataSetChanged();

                        }

                    } catch (JSONException e) {
                        // A malformed reply is only logged, and nothing is shown to the user.
                        e.printStackTrace();
                    }

                }
            }
        },new Response.ErrorListener() {
            // Network and HTTP failures are not reported to the user.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // LinkedHashMap keeps insertion order, so the map holds userID then tracker_id
                // when it is passed to CSecurity.md5.
                Map<String,String> params = new LinkedHashMap<String, String>();

                params.put("userID", userId);
                params.put("tracker_id", tu.trackId);

                CSecurity.md5(params);

                return params;
            }
        };

        stringRequest.setHeader("");
        // Tagging with TAG lets Volley's cancelAll drop this screen's pending requests together.
        stringRequest.setTag(TAG);



        RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the value and colours it by the number before the first %. For example, "3.5%" splits
     * to "3.5", which is positive, so the text is red. "-2%" and "0%" give green. Text that is not
     * a number before % throws NumberFormatException.
     */
    public void ChangeColor(TextView view,String value) {
        view.setText(value);

        String[] ss = value.split("%");
        // split drops trailing empty strings, so "%" alone gives an empty array and the colour
        // stays unchanged. An empty value or a leading % gives an empty first part, which the next
        // check also skips.
        if (ss.length >= 1) {
            if (!ss[0].equals("")) {
                if (Double.parseDouble(ss[0]) > 0) {
                    view.setTextColor(context.getResources().getColor(R.color.TextColorRed_FD0000));
                } else {
                    view.setTextColor(context.getResources().getColor(R.color.txtColorGreen_21d400));
                }
            }
        }
    }



    /**
     * Holds the looked-up child views of one row so that recycled rows avoid repeated lookups.
     */
    static class ViewHolder {
		public ImageView icon;
        public TextView txt_experts_name;
        public TextView txt_experts_profit;
        public TextView txt_experts_time;
        public Button btn_track;
	}
}
