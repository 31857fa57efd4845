package com.valbetor.shanxian.model

/**
 * An order with what was bought (productDetailVo: a coupon or a group-up game) and its child
 * orders (one per coupon or seat). combineState: 1 waiting for payment, see OrderDetailFragment;
 * expirationTime in seconds.
 */
data class OrderDetailBean(
        val combineCode: String? = null,
        val combineCreateTime: String? = null,
        val combineState: Int? = null,
        val combineTotalAmount: String? = null,
        val orderNumber: Int? = null,
        val expirationTime: Int? = null,
        val shopTel: String? = null,
        val bMsgId: String? = null,
        val productDetailVo: ProductDetail? = null,
        val orderList: List<OrderDetailChildBean>? = null
) {

    /** The coupon or game bought; times "yyyy-MM-dd HH:mm", roleTotal the players. */
    data class ProductDetail(
            val productId: Long? = null,
            val productName: String? = null,
            val playName: String? = null,
            val shopId: Long? = null,
            val shopName: String? = null,
            val photoVo: PhotoVoBean? = null,
            val payment: Double? = null,
            val isWorkday: Int? = null,
            val limitGross: Int? = null,
            val rulesContent: String? = null,
            val startTime: String? = null,
            val endTime: String? = null,
            val roleTotal: String? = null
    )
}
