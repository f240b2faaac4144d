/*
 * Formats price strings to two decimal places, either as styled text with a smaller fraction or as
 * grouped digits.
 */
package cn.garberio.nafushan.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TextUtil {


    /**
     * 价格小数点改小
     * @param text      改变文案
     */
    public static  SpannableString changTVsize(String text){

        // Null or empty text shows as "0.00"; any other non-numeric text makes parseDouble throw.
        if (TextUtils.isEmpty(text)){
            text = "0.00";
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        String st = df.format(Double.parseDouble(text));
        SpannableString styledText = new SpannableString(st);

        if (st.contains(".")){
            // From the point to the end is drawn at 60% size: "12.5" becomes "12.50" with ".50"
            // smaller.
            styledText.setSpan(new RelativeSizeSpan(0.6f),st.indexOf("."), st.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return styledText;
    }


    /**
     * 两位小数点
     */
    public static String bigDecimalMoney(String text){

        String result;
        if (TextUtils.isEmpty(text)){
            return "0.00";
        }
        // Zero in any form, such as "0.000", returns early; non-numeric text throws from
        // parseDouble.
        if (Double.parseDouble(text) == 0){
            return "0.00";
        }
        BigDecimal di=new BigDecimal(Double.parseDouble(text));
        // The pattern's last group is four digits, so grouping is every 4: 1234567.8 gives
        // "123,4567.80", and 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat(",###,###0.00");
        result = df.format(di);
        return  result;
    }



}
