/*
 * Carries the payload returned after a customer report succeeds: the validity period text, a
 * recommendation notice, an image server host, a protection rule text and a list of recommended
 * buildings. The outer response lazily creates its nested ReportSuccessData, and that object
 * lazily creates its building list. So getData().getResult() yields a list even when nothing was
 * set.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.bean.house.Building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户报备成功之后返回内容
 */

public class ReportSuccessBaseData extends BaseResponse {

	/**
	 * customerEffective : 客户有效期
	 * recomMess : 推荐时提示
	 * photoServer : 图片服务器主机地址
	 * customerVisteRule : 客户保护规则
	 * result : 推荐楼盘列表
	 */

	private ReportSuccessData data;

	public ReportSuccessData getData() {
		if (this.data == null) {
			this.data = new ReportSuccessData();
		}
		return data;
	}

	public void setData(ReportSuccessData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ReportSuccessBaseData{" + "data=" + data + '}';
	}

	/**
	 * Static nested class, so it can be built without an outer instance; it is serializable on its
	 * own.
	 */
	public static class ReportSuccessData implements Serializable {
		private static final long serialVersionUID = 1L;

		private String customerEffective;

		private String recomMess;

		private String photoServer;

		private String customerVisteRule;

		private List<Building> result;

		public String getCustomerEffective() {
			return customerEffective;
		}

		public void setCustomerEffective(String customerEffective) {
			this.customerEffective = customerEffective;
		}

		public String getRecomMess() {
			return recomMess;
		}

		public void setRecomMess(String recomMess) {
			this.recomMess = recomMess;
		}

		public String getPhotoServer() {
			return photoServer;
		}

		public void setPhotoServer(String photoServer) {
			this.photoServer = photoServer;
		}

		public String getCustomerVisteRule() {
			return customerVisteRule;
		}

		public void setCustomerVisteRule(String customerVisteRule) {
			this.customerVisteRule = customerVisteRule;
		}

		public List<Building> getResult() {
			if (this.result == null) {
				this.result = new ArrayList<Building>();
			}
			return result;
		}

		public void setResult(List<Building> result) {
			this.result = result;
		}

		/**
		 * Labels its output DataBean rather than the class name and wraps string fields in single
		 * quotes, so unset ones print as 'null'.
		 */
		@Override
		public String toString() {
			return "DataBean{" + "customerEffective='" + customerEffective + '\'' + ", recomMess='" + recomMess + '\'' + ", photoServer='" + photoServer + '\''
			        + ", customerVisteRule='" + customerVisteRule + '\'' + ", result=" + result + '}';
		}
	}

}
