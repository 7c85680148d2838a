/*
 * Provides a base FragmentActivity that gives subclasses shared lifecycle handling, a progress HUD
 * and Volley request helpers. onCreate registers the activity with ManagerApplication and the
 * EventBus, and onDestroy undoes both. Each make*Request method hands a BaseRequestEntity to
 * VolleyWrapper. On success it looks up a response class by the request's action through
 * RequestResponseMatching, fills that class from the reply and passes it to the subclass's
 * handleSuccessResponse. Failures go to handleVolleyError, which first closes the HUD.
 */
package com.lorderex.marmot.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.common.volleywrapper.VolleyWrapper;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.RequestResponseMatching;
import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.EventType;
import com.lorderex.marmot.ui.SplashActivity;
import com.lorderex.marmot.view.ProgressHUD;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnCancelListener so it can pass itself to ProgressHUD.show; a cancelled HUD then
 * lands in onCancel, which closes it.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
		DialogInterface.OnCancelListener {
	public final String TAG = "BaseFragmentActivity";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onBackPressed and onDestroy.
        ManagerApplication.getInstance().addActivity(this);
        // Android accepts window features only before content is set, so subclasses must call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // EventBus refuses to register a class with no @Subscribe method; the empty
        // onEventMainThread below ensures one exists. Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A non-null bundle means the system is recreating this activity from saved state. Instead
        // of restoring, the app restarts at SplashActivity, this activity finishes and
        // ManagerApplication.close() is called.
        if (null != savedInstanceState) {
            Intent intent = new Intent().setClass(this,
                    SplashActivity.class);
            startActivity(intent);
            finish();
            ManagerApplication.getInstance().close();
        }

    }

	/**
	 * Holds only the most recently shown HUD; each show call replaces the reference, so
	 * closeProgressDialog dismisses only that one.
	 */
	private ProgressHUD mProgressHUD;

	/**
	 * Shows a HUD with the R.string.loading text.
	 */
	public void showProgressDialog() {
        showProgressDialog(R.string.loading);
	}

    /**
     * A message id of 0 skips the resource lookup and passes null text; the fourth argument to
     * show is false here, where the boolean overload passes true.
     */
    public void showProgressDialog(int message) {
        String messageText = null;
        if (message != 0)
            messageText = getResources().getString(message);
        mProgressHUD = ProgressHUD.show(this, messageText, true, false, this);
    }

    /**
     * Shows a HUD with empty text and true as the fourth argument of ProgressHUD.show.
     */
    public void showProgressDialog(boolean cancle) {
        mProgressHUD = ProgressHUD.show(this, "", true, true, this);
    }

	/**
	 * Does nothing when no HUD exists or it is no longer showing, so error and cancel paths can
	 * call it unconditionally.
	 */
	public void closeProgressDialog() {
		if(null!=mProgressHUD&&mProgressHUD.isShowing()){
			mProgressHUD.dismiss();
		}
	}

	/**
	 * Empty default; its presence lets EventBus.register in onCreate succeed, and subclasses may
	 * override it to react to EventType posts.
	 */
	@SuppressWarnings("unused")
	@Subscribe
	public void onEventMainThread(EventType event) {
	}

	@Override
	protected void onDestroy() {
		Log.d("trace", "onDestroy");
		// Unregisters before super.onDestroy so no later EventBus post reaches a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		ManagerApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity by default, so onDestroy will call
		// removeActivity again for the same activity.
		ManagerApplication.getInstance().removeActivity(this);
		super.onBackPressed();
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume; any exception from the analytics call is printed
        // instead of interrupting the lifecycle.
        try {
            MobclickAgent.onPause(this);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions from this block are printed and swallowed so resuming always continues.
        try {
            String className = getClass().getCanonicalName();
            int lastIndex = className.lastIndexOf(".");
            String activityName = className.substring(lastIndex + 1);
            MobclickAgent.onResume(this);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Closes the HUD, then returns true when the error case is handled and false otherwise. A null
     * error, one with no networkResponse (such as a timeout or lost connection), 500 and 401 all
     * show the same toast. 404 and 406 return true silently. Any other status, for example 403,
     * returns false with no toast so the caller can decide.
     */
    public boolean handleVolleyError(String action, VolleyError volleyError) {
        boolean flag = false;
        closeProgressDialog();
        if (null == volleyError) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_LONG).show();
            flag = true;
        } else if (null == volleyError.networkResponse) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_LONG).show();
            flag = true;
        } else if (volleyError.networkResponse.statusCode == 500) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_LONG).show();
            flag = true;
        } else if (volleyError.networkResponse.statusCode == 404) {
            flag = true;
        } else if (volleyError.networkResponse.statusCode == 401) {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_LONG).show();
            flag = true;
        } else if (volleyError.networkResponse.statusCode == 406) {
            flag = true;
        } else if (volleyError.networkResponse.statusCode == 500) {//返回500，提示信息
            Toast.makeText(this, "网络不给力", Toast.LENGTH_LONG).show();
            flag = true;
        }
        return flag;
    }

    /**
     * Defaults to GET.
     */
    public void makeJSONRequest(BaseRequestEntity request) {
        makeJSONRequest(request,Request.Method.GET);
    }

    /**
     * post_means is a Request.Method constant handed straight to VolleyWrapper.getJson.
     */
    public void makeJSONRequest(final BaseRequestEntity request,int post_means) {
        VolleyWrapper.getJson(request, post_means, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("request", "onResponse");
                // The action string selects the response class; when none is registered the reply
                // is dropped and handleSuccessResponse is not called.
                Class<? extends BaseResponseEntity> clazz = RequestResponseMatching
                        .getClass(request.getAction());
                if (null!=clazz) {
                    try {
                        // Instantiated only to obtain its class for fastjson, so each response
                        // class needs an accessible no-arg constructor; otherwise the caught
                        // exception is printed and the reply is dropped.
                        BaseResponseEntity entity = clazz.newInstance();
                        // Runs before binding so the entity is filled from a JSON object that
                        // holds both the original and the lowercased keys.
                        jsonWrapper(response);
                        entity = JSON.toJavaObject(response, entity.getClass());
                        // Only this path attaches the request to the entity; the form, file and
                        // text paths never call setRequest.
                        entity.setRequest(request);
                        handleSuccessResponse(request.getAction(), entity);
                        Log.d("request", "parse success");
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                handleVolleyError(request.getAction(), error);
            }
        });
    }

    /**
	 * 为json里首字母大写的key添加小写key的副本
	 */
	private void jsonWrapper(JSONObject json){
		// New keys are collected in temp and added after the loop, because adding to json while
		// iterating its keySet would throw ConcurrentModificationException.
		Map<String, Object> temp = new HashMap<String, Object>();
		// For {"Name":"a","Items":[{"Id":1}]} this adds "name":"a" and "items" pointing to the
		// same array, whose element gains "id":1. toLowerCase lowers the whole key, so "UserName"
		// becomes "username".
		for (String key : json.keySet()) {
			// Array elements that are objects are fixed up in place; strings, numbers and nested
			// arrays inside the array are left untouched.
			if(json.get(key) instanceof JSONArray ){
				JSONArray jsonarray =(JSONArray) json.get(key);
				for (int j = 0; j < jsonarray.size(); j++) {
					if(jsonarray.get(j) instanceof JSONObject){
						JSONObject child =jsonarray.getJSONObject(j);
						jsonWrapper(child);
					}
				}
				if(Character.isUpperCase(key.charAt(0)))
					temp.put(key.toLowerCase(), json.get(key));
				continue;
			}
			if (json.get(key) instanceof JSONObject) {
				JSONObject jo = (JSONObject) json.get(key);
				jsonWrapper(jo);
				if (Character.isUpperCase(key.charAt(0))) {
					temp.put(key.toLowerCase(), json.get(key));
				}
				continue;
			}
			if (Character.isUpperCase(key.charAt(0))) {
				temp.put(key.toLowerCase(), json.get(key));
			}
		}
		// putAll overwrites existing keys, so when both "Name" and "name" are present, "name" ends
		// up with the value of "Name".
		json.putAll(temp);
	}
    /**
     * 封装基础post请求
     */
    public void makePostFormJSONRequest(final BaseRequestEntity request,int post_req_format) {
        // Unlike makeJSONRequest, the reply is bound without jsonWrapper, so only the server's own
        // key spelling is available, and setRequest is not called.
        VolleyWrapper.postFormJson(request, post_req_format, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("request", "onResponse");
                Class<? extends BaseResponseEntity> clazz = RequestResponseMatching
                        .getClass(request.getAction());
                if (null!=clazz) {
                    try {
                        BaseResponseEntity entity = clazz.newInstance();
                        entity = JSON.toJavaObject(response, entity.getClass());
                        handleSuccessResponse(request.getAction(), entity);
                        Log.d("request", "parse success");
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                handleVolleyError(request.getAction(), error);
            }
        });
    }
    /**
     * 封装文件上传请求
     */
    public void makePostFileRequest(final BaseRequestEntity request,int post_req_format) {
        // Same flow as makeJSONRequest, including jsonWrapper, except that request.getFormEntity()
        // is passed to VolleyWrapper.postFileJson and setRequest is not called.
        VolleyWrapper.postFileJson(request, post_req_format, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("request", "onResponse");
                Class<? extends BaseResponseEntity> clazz = RequestResponseMatching
                        .getClass(request.getAction());
                if (null!=clazz) {
                    try {
                        BaseResponseEntity entity = clazz.newInstance();
						jsonWrapper(response);
                        entity = JSON.toJavaObject(response, entity.getClass());
                        handleSuccessResponse(request.getAction(), entity);
                        Log.d("request", "parse success");
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                handleVolleyError(request.getAction(), error);
            }
        }, request.getFormEntity());
    }

    /**
     * Called for each successful reply whose action has a registered response class; the action
     * argument lets a subclass tell the replies apart before casting entity.
     */
    public abstract void handleSuccessResponse(String action, BaseResponseEntity entity);

	/**
	 * Invoked when a HUD shown with this activity as listener is cancelled.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		closeProgressDialog();
	}
	/**
	 * 封装文本请求
	 */
	public void makeTextRequest(final BaseRequestEntity request, int method) {
		// Text replies skip JSON parsing: the raw string is stored with setResponesText, and the
		// response class serves only as a container for it.
		VolleyWrapper.getText(request, method, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.d("request", "onResponse");
						Class<? extends BaseResponseEntity> clazz = RequestResponseMatching
								.getClass(request.getAction());
						if (null!=clazz) {
							try {
								BaseResponseEntity entity = clazz.newInstance();
								entity.setResponesText(response);
								handleSuccessResponse(request.getAction(), entity);
								Log.d("request", "parse success");
							} catch (InstantiationException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						handleVolleyError(request.getAction(), error);
					}
				});
	}
}
