/*
 * Shows one share dialog that sends a link or text to QQ, WeChat or email through the share SDK's
 * ShareAction. showShareDialog stores the latest activity, content and encoded link in static
 * fields. It then builds and shows a new dialog only when none is on screen. Each button tap logs
 * one tracking event chosen by the caller's flags, builds the share media and starts the share,
 * and the shared listener closes the dialog when the share ends. The link and the email text are
 * read from static fields at tap time, so they hold the values from the most recent call.
 */
package com.lorderex.marmot.share;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.lorderex.marmot.R;
import com.lorderex.marmot.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareWindow {
    private static Activity mActivity;
    /**
     * Public and static, so one dialog is shared by all callers; showShareDialog checks it so that
     * a second dialog is not stacked over one that is showing.
     */
    public static ShowBottomDialogTwo shareDialog = null;
    public static String imageUrl = "http://www.umeng.com/images/pic/social/integrated_3.png";
    /**
     * Starts with a default link. Each showShareDialog call replaces it with the encoded form of
     * its url argument, and the QQ, WeChat and email shares read it when a button is tapped.
     */
    public static String Url = "http://www.baidu.com";
    /**
     * Overwritten by each call, and only the email share reads this field. The QQ and WeChat
     * shares use the shareContent parameter captured by the listener instead.
     */
    public static String ShareContent = "mmm...发现一个神秘新应用，变得更有意思了";
    /**
     * A share that succeeds, fails or is cancelled always closes the dialog. Shares start only
     * from the dialog's buttons, so shareDialog is already set when these callbacks run.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.EMAIL) {
            }
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareDialog.dismiss();
        }
    };

    /**
     * url must be non-null, since lastIndexOf is called on it directly. The five boolean flags
     * only choose which tracking event is logged, and report_code is passed into that event. The
     * flags are checked in order, so if several are true the first one wins.
     */
    public static void showShareDialog(final Activity activity, String url, final String shareContent, final boolean frommainpage, final boolean fromPatientFragment, final boolean fromMoreFu, final boolean fromMoresearch, final boolean fromreportmore, final String report_code) {
        ShareContent = shareContent;
        mActivity = activity;
        // Only the part after the last slash is encoded, and the prefix is kept as is. For
        // example, "a/b c" becomes "a/" + "b+c", because URLEncoder turns spaces into '+'. With no
        // slash, slash is -1, headurl is empty and the whole string is encoded.
        int slash = url.lastIndexOf("/");
        String lasturl = url.substring(slash+1);
        String headurl = url.substring(0,slash+1);
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run. If it did, the stack trace would be printed and Url would keep its value from an
        // earlier call.
        try {
            String rellasturl = URLEncoder.encode(lasturl,"utf-8");
            Url = headurl +rellasturl;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // The thumbnail comes from a bundled drawable, not from imageUrl. It is built on every
        // call, even when no new dialog is made.
        final UMImage image = new UMImage(activity, R.drawable.shareimg);

        // When a dialog is already showing, only the static fields above change. The existing
        // dialog keeps the flags, shareContent and report_code from the call that created it.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = new ShowBottomDialogTwo(activity, R.style.TransparentStyleBottom, new ShowBottomDialogTwo.ShareDialogListener2() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        // Tapping the dialog's outer layout closes it without sharing, just as
                        // Cancel does.
                        case R.id.allpage:
                            shareDialog.dismiss();
                            break;
                        case R.id.cancel:
                            shareDialog.dismiss();
                            break;
                        case R.id.QQFriend:
                            // The same flag chain repeats for each platform. When no flag is true,
                            // no event is logged, but the share still goes ahead.
                            if (frommainpage) {
                                //分享报告
                                Utils.keepEvent("index_fu_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromPatientFragment) {
                                //分享报告
                                Utils.keepEvent("patient_detail_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromMoreFu) {
                                //分享报告
                                Utils.keepEvent("index_fu_more_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromMoresearch) {
                                //分享报告
                                Utils.keepEvent("index_fu_more_search_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromreportmore) {
                                //分享报告
                                Utils.keepEvent("index_report_more_share", "ReportMoreActivity", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            }
                            // The web card links to Url as it stands at tap time, with a fixed
                            // title plus this call's shareContent and thumbnail.
                            UMWeb qqWeb = new UMWeb(Url);
                            qqWeb.setTitle("土拨鼠博士分享");//标题
                            qqWeb.setDescription(shareContent);//描述
                            qqWeb.setThumb(image);  //缩略图

                            // The outcome arrives at umShareListener, which dismisses the dialog.
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .setCallback(umShareListener)
                                    .withMedia(qqWeb)
                                    .share();
                            break;
                        case R.id.WeChatCircle:
                            if (frommainpage) {
                                //分享报告
                                Utils.keepEvent("index_fu_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromPatientFragment) {
                                //分享报告
                                Utils.keepEvent("patient_detail_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromMoreFu) {
                                //分享报告
                                Utils.keepEvent("index_fu_more_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromMoresearch) {
                                //分享报告
                                Utils.keepEvent("index_fu_more_search_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromreportmore) {
                                //分享报告
                                Utils.keepEvent("index_report_more_share", "ReportMoreActivity", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            }
                            UMWeb web = new UMWeb(Url);
                            web.setTitle("土拨鼠博士分享");//标题
                            web.setDescription(shareContent);//描述
                            web.setThumb(image);  //缩略图
                            // This is the same card as in the QQ case, sent to WeChat instead.
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(umShareListener)
                                    .withMedia(web)
                                    .share();
                            break;
                        // Mail sends plain text instead of a web card: the content followed
                        // directly by the link, with no separator and no thumbnail.
                        case R.id.Mail:
                            if (frommainpage) {
                                //分享报告
                                Utils.keepEvent("index_fu_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromPatientFragment) {
                                //分享报告
                                Utils.keepEvent("patient_detail_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromMoreFu) {
                                //分享报告
                                Utils.keepEvent("index_fu_more_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromMoresearch) {
                                //分享报告
                                Utils.keepEvent("index_fu_more_search_detail_info_report_share", "ReportFragment", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            } else if (fromreportmore) {
                                //分享报告
                                Utils.keepEvent("index_report_more_share", "ReportMoreActivity", "分享报告", "", "", "", "", "", "", "", "", report_code, "");
                            }
                            new ShareAction(activity)
                                    .setPlatform(SHARE_MEDIA.EMAIL)
                                    .setCallback(umShareListener)
                                    .withText(ShareContent + Url)
                                    .share();
                            break;
                        default:
                            break;
                    }
                }
            });

            // The window gravity is set before show, so it applies when the dialog first appears.
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.CENTER_VERTICAL);
            shareDialog.show();
            // With both cancel settings on, a tap outside or the back key closes the dialog
            // without any share callback.
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setCancelable(true);
        }
    }
}
