/*
 * Two callbacks both receive a CreatInvoiceBean: one is for company invoices, and the other is
 * creatPepInvoice.
 */
package cn.garberio.nafushan.mvp.view;

import cn.garberio.nafushan.base.BaseView;
import cn.garberio.nafushan.bean.CreatInvoiceBean;

public interface InvoiceView extends BaseView {

    void creatCompanyInvoice(CreatInvoiceBean bean);

    void creatPepInvoice(CreatInvoiceBean bean);
}
