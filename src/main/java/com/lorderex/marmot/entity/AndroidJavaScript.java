/*
 * Serves as a WebView JavaScript bridge that records a tracking event through Utils.keepEvent each
 * time the page reports a click on one section of a patient's detail. The caller sets one source
 * flag and main_id before the page runs. Each click method then picks its event name from the
 * first true flag, checked in the order frommainpage, fromPatientFragment, fromMoreFu,
 * fromMoresearch, and sends main_id with it. With no flag set, clicks record nothing.
 */
package com.lorderex.marmot.entity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.lorderex.marmot.utils.Utils;

public class  AndroidJavaScript {

	private Context context;

	public AndroidJavaScript(Context context) {
		this.context = context;
	}
	/**
	 * Source flags default to false and are only read by the click methods. If several are true,
	 * the earlier one in the check order wins: frommainpage and fromMoreFu both true gives the
	 * index_fu_detail_info_ names.
	 */
	boolean  fromMoresearch;
	boolean  fromMoreFu;
	boolean  fromPatientFragment;
	boolean  frommainpage;
	/**
	 * Passed as the twelfth argument of every keepEvent call; null if never set.
	 */
	String main_id;
	public boolean isFromMoresearch() {
		return fromMoresearch;
	}

	public void setFromMoresearch(boolean fromMoresearch) {
		this.fromMoresearch = fromMoresearch;
	}

	public boolean isFromMoreFu() {
		return fromMoreFu;
	}

	public void setFromMoreFu(boolean fromMoreFu) {
		this.fromMoreFu = fromMoreFu;
	}

	public boolean isFromPatientFragment() {
		return fromPatientFragment;
	}

	public void setFromPatientFragment(boolean fromPatientFragment) {
		this.fromPatientFragment = fromPatientFragment;
	}

	public boolean isFrommainpage() {
		return frommainpage;
	}

	public void setFrommainpage(boolean frommainpage) {
		this.frommainpage = frommainpage;
	}

	public String getMain_id() {
		return main_id;
	}

	public void setMain_id(String main_id) {
		this.main_id = main_id;
	}

	@JavascriptInterface
	public void clickPatientInfo(){//患者
		// Branches differ only in the event name; the other arguments are the same fixed activity
		// name, the label 患者, empty strings and main_id.
		if (frommainpage) {
			Utils.keepEvent("index_fu_detail_info_patient_info", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		} else if (fromPatientFragment) {
			Utils.keepEvent("patient_detail_info_base", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoreFu){
			Utils.keepEvent("index_fu_more_detail_info_patient_info", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoresearch){
			Utils.keepEvent("index_fu_more_search_detail_info_patient_info", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}
	}
	/**
	 * Same four-way choice as clickPatientInfo, using the illness event names.
	 */
	@JavascriptInterface
	public void clickPatientIllness(){//患者
		if (frommainpage) {
			Utils.keepEvent("index_fu_detail_info_patient_illness", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		} else if (fromPatientFragment) {
			Utils.keepEvent("patient_detail_info_illness", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoreFu){
			Utils.keepEvent("index_fu_more_detail_info_patient_illness", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoresearch){
			Utils.keepEvent("index_fu_more_search_detail_info_patient_illness", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}
	}
	/**
	 * Same pattern for the gene exam list section.
	 */
	@JavascriptInterface
	public void clickPatientGeneExamList(){//患者
		if (frommainpage) {
			Utils.keepEvent("index_fu_detail_info_patient_geneExamList", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		} else if (fromPatientFragment) {
			Utils.keepEvent("patient_detail_info_geneExamList", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoreFu){
			Utils.keepEvent("index_fu_more_detail_info_patient_geneExamList", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoresearch){
			Utils.keepEvent("index_fu_more_search_detail_info_patient_geneExamList", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}
	}
	/**
	 * Family history variant; fromPatientFragment yields patient_detail_info_familyHistory without
	 * the index_fu prefix.
	 */
	@JavascriptInterface
	public void clickPatientFamilyHistory(){//患者
		if (frommainpage) {
			Utils.keepEvent("index_fu_detail_info_patient_familyHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		} else if(fromPatientFragment) {
			Utils.keepEvent("patient_detail_info_familyHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoreFu){
			Utils.keepEvent("index_fu_more_detail_info_patient_familyHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoresearch){
			Utils.keepEvent("index_fu_more_search_detail_info_patient_familyHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}
	}
	/**
	 * Drug history variant of the same four-way choice.
	 */
	@JavascriptInterface
	public void clickPatientDrugHistory(){//患者
		if (frommainpage) {
			Utils.keepEvent("index_fu_detail_info_patient_drugHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		} else if(fromPatientFragment) {
			Utils.keepEvent("patient_detail_info_drugHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoreFu){
			Utils.keepEvent("index_fu_more_detail_info_patient_drugHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}else if(fromMoresearch){
			Utils.keepEvent("index_fu_more_search_detail_info_patient_drugHistory", "PatientDetailActivity", "患者", "", "", "", "", "", "", "", "", main_id, "");
		}
	}
}
