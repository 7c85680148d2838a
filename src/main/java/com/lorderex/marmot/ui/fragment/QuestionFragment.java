/*
 * Shows a paged, pull-to-refresh question list and sends every fetch through the hosting
 * MainActivity. Refresh, the search key and the search button request offset 0 with the current
 * search text. Load-more requests the current adapter's row count as the offset, and only after a
 * response has been stored. Each page comes back through refresh, which replaces the list on
 * offset 0 and appends otherwise, then allows load-more only when exactly 10 rows arrived. The
 * filter and book screens return results that change qType and restart from offset 0 through
 * getData.
 */
package com.lorderex.marmot.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.Discuss2ListAdapter;
import com.lorderex.marmot.adapter.DiscussListAdapter;
import com.lorderex.marmot.adapter.QuestionListAdapter;
import com.lorderex.marmot.network.GetQuestionRequest;
import com.lorderex.marmot.network.GetQuestionResponse;
import com.lorderex.marmot.ui.AddQuestionActivity;
import com.lorderex.marmot.ui.BookActivity;
import com.lorderex.marmot.ui.MainActivity;
import com.lorderex.marmot.ui.QuestionFilterActivity;
import com.lorderex.marmot.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Question list screen. qType picks the adapter that backs the list: 1, 2 and 5 use adapter, 3
 * uses discuss2Adapter, and 4 uses discussAdapter. Requests go through MainActivity.getQuestion and results
 * come back through refresh.
 */
public class QuestionFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView; any host that is not a MainActivity makes that cast
     * throw ClassCastException. Every list fetch in this class goes through it.
     */
    MainActivity mAtx;
    RelativeLayout rlbook;
    RelativeLayout imgadd;
    ImageView searchbtn;
    EditText etsearch;
    ImageView imageView;
    RelativeLayout searchlayout;

    /**
     * Slides in and out as the list scrolls, is made visible again whenever a page arrives in
     * refresh, and opens the filter screen.
     */
    Button btn_filter;

    XListView list;
    QuestionListAdapter adapter;
    DiscussListAdapter discussAdapter;
    Discuss2ListAdapter discuss2Adapter;

    private View view;
    /**
     * Last page passed to refresh. While it is null, after creation or after getData, onLoadMore
     * sends no request.
     */
    private GetQuestionResponse response;

    public int getqType() {
        return qType;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    /**
     * Starts at 1. The filter screen's zero-based choice becomes qType = index + 1, and the book
     * screen can force 2. A value outside 1..5 matches no branch in refresh or onLoadMore, so
     * pages are then not shown.
     */
    int qType = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root of fragment_question are not
        // resolved against container.
        view = inflater.inflate(R.layout.fragment_question, null);
        mAtx = (MainActivity) getActivity();
        initView(view);

        rlbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookActivity.class);
                // Request code 3000 is checked in onActivityResult, where the book screen's flag
                // decides whether to switch to qType 2.
                startActivityForResult(intent, 3000);
            }
        });
        imgadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddQuestionActivity.class);
                // Started without asking for a result, so returning from this screen does not
                // reload the list.
                startActivity(intent);
            }
        });

        // All three adapters are built up front. refresh attaches one of them to the list, and
        // only when an offset-0 page arrives.
        adapter = new QuestionListAdapter(getActivity());
        discussAdapter = new DiscussListAdapter(getActivity());
        discuss2Adapter = new Discuss2ListAdapter(getActivity());

        // Load-more stays off until refresh sees a full page of 10 rows.
        list.setPullLoadEnable(false);
        list.setPullRefreshEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Restarts from offset 0 but keeps the typed search text, unlike getData, which
                // clears it.
                mAtx.getQuestion(qType, 0, etsearch.getText().toString());
            }

            @Override
            public void onLoadMore() {
                // The offset is the row count already held by the adapter for the current qType.
                // For example, 20 rows shown gives offset 20, and the next page is appended after
                // them.
                if (response != null) {
                    if (qType == 1 || qType == 2||qType == 5) {
                        GetQuestionRequest request = (GetQuestionRequest) response.getRequest();
                        mAtx.getQuestion(qType, adapter.getCount(), etsearch.getText().toString());
                    } else if (qType == 3) {
                        GetQuestionRequest request = (GetQuestionRequest) response.getRequest();
                        mAtx.getQuestion(qType, discuss2Adapter.getCount(), etsearch.getText().toString());
                    } else if (qType == 4) {
                        GetQuestionRequest request = (GetQuestionRequest) response.getRequest();
                        mAtx.getQuestion(qType, discussAdapter.getCount(), etsearch.getText().toString());
                    }
                }
            }

            @Override
            public void onScrollUp() {
                // Scrolling up slides the filter button in; scrolling down slides it out and sets
                // it to GONE, so it takes no layout space.
                Animation myAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
                btn_filter.startAnimation(myAnimation);
                btn_filter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrollDown() {
                Animation myAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
                btn_filter.startAnimation(myAnimation);
                btn_filter.setVisibility(View.GONE);
            }
        });

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mAtx.getQuestion(qType, 0, etsearch.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same request as the keyboard search action, but leaves the soft
                // keyboard as it is.
                mAtx.getQuestion(qType, 0, etsearch.getText().toString());
            }
        });

        // The placeholder is added next to the list in the list's parent so setEmptyView can show
        // it in place of the list whenever the attached adapter has no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.question_empty_head, null);
        ((ViewGroup) list.getParent()).addView(emptyView);
        list.setEmptyView(emptyView);
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), QuestionFilterActivity.class);
                // The filter screen gets the zero-based index of the current qType; for example,
                // qType 3 is sent as 2.
                intent.putExtra("FOCUS_INDEX",qType-1);
                startActivityForResult(intent, 2000);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only result code 2001 applies a filter choice. A missing RESULT extra reads as 0, which
        // becomes qType 1.
        if(requestCode == 2000 && resultCode == 2001){
            int select = data.getIntExtra("RESULT",0);
            qType =select+1;
            getData();
        } else if (requestCode == 3000) {
            // flag defaults to true, so an absent extra (or no result at all, after the back key) also
            // switches to qType 2.
            boolean flag = data == null || data.getBooleanExtra("flag", true);
            if (flag == true) {
                qType = 2;
                getData();
            }
        }
    }

    /**
     * Clearing response blocks load-more until the fresh page arrives. The search text is cleared
     * and offset 0 is requested with an empty query. Only adapter is emptied here; discussAdapter and
     * discuss2Adapter are replaced when their offset-0 page arrives.
     */
    public void getData() {
        response = null;
        mAtx.getQuestion(qType, 0, "");
        etsearch.setText("");
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        rlbook = (RelativeLayout) view.findViewById(R.id.rl_book);

        imageView = (ImageView) view.findViewById(R.id.imageView);
        imgadd = (RelativeLayout) view.findViewById(R.id.img_add);
        searchbtn = (ImageView) view.findViewById(R.id.searchbtn);
        etsearch = (EditText) view.findViewById(R.id.et_search);
        searchlayout = (RelativeLayout) view.findViewById(R.id.searchlayout);
        list = (XListView) view.findViewById(R.id.list);
        btn_filter = (Button) view.findViewById(R.id.btn_filter);
    }


    /**
     * Lets other code read or replace the stored page. Setting null blocks load-more the same way
     * getData does.
     */
    public GetQuestionResponse getResponse() {
        return response;
    }

    public void setResponse(GetQuestionResponse response) {
        this.response = response;
    }

    /**
     * Stopping both indicators ends whichever gesture started the request. The offset of the
     * originating request decides between replace and append, while the adapter is chosen by qType
     * at the moment the page arrives. On offset 0 the adapter's data is replaced and the adapter
     * is attached to the list again; any other offset appends and notifies.
     */
    public void refresh(GetQuestionResponse res) {
        btn_filter.setVisibility(View.VISIBLE);
        response = res;
        list.stopLoadMore();
        list.stopRefresh();
        setLastUpdateTime();
        GetQuestionRequest request = (GetQuestionRequest) res.getRequest();
        if (qType == 1 || qType == 2 ||qType == 5) {
            if (request.getOffset() == 0) {
                adapter.setList(res.getReason());
                list.setAdapter(adapter);
            } else {
                adapter.addList(res.getReason());
                adapter.notifyDataSetChanged();
            }
        } else if (qType == 3) {
            if (request.getOffset() == 0) {
                discuss2Adapter.setList(res.getReason());
                list.setAdapter(discuss2Adapter);
            } else {
                discuss2Adapter.addList(res.getReason());
                discuss2Adapter.notifyDataSetChanged();
            }
        } else if (qType == 4) {
            if (request.getOffset() == 0) {
                discussAdapter.setList(res.getReason());
                list.setAdapter(discussAdapter);
            } else {
                discussAdapter.addList(res.getReason());
                discussAdapter.notifyDataSetChanged();
            }
        }

        // a full page of 10 items means more may follow
        if (res.getReason() != null && res.getReason().size() == 10) {
            list.setPullLoadEnable(true);
        } else {

            // A null list, or any size other than 10 such as 7 rows, is treated as the last page
            // and turns load-more off.
            list.setPullLoadEnable(false);
        }
    }
    /**
     * Stamps the list's refresh header with the current clock time, formatted as MM-dd HH:mm.
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        list.setRefreshTime(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label instead of a formatted epoch date.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }
    /**
     * Built when the fragment is constructed, before any view exists. With only a pattern given,
     * it formats using the device's default locale.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm"); //刷新时间

}
