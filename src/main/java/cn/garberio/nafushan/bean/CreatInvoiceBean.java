/*
 * Declares a type with no fields or methods, so an instance carries no data.
 */
package cn.garberio.nafushan.bean;

public class CreatInvoiceBean {
}
