package com.nornenix.ssn.hand;

/**
 * Shared app-side constants.
 */
public interface InterFace {
	/**
	 * Order states. Each constant is named exactly as a server orderStatus value (the order
	 * states of core.type.OrderStatus and the warehouse-receipt states of InputOrderStatus), so
	 * valueOf(orderStatus) finds it; ename is the text shown.
	 */
	public enum ORDERS_STATE {
		OMS_NEW("新订单"),
		OMS_TRANSACTING("处理中"),
		OMS_FINISHED("处理完成"),
		OMS_DISUSED("订单废弃"),
		OS_UNPAID("未付费"),
		OS_PAID("已付费"),
		OS_FINISHED("已完成"),
		OS_DISUSED("已废弃");
		public String ename;

		private ORDERS_STATE(String ename) {
			this.ename = ename;
		}
	}
}
