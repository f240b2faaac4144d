/*
 * Holds an ordered list of trace entries, each a station text and a time kept as a string. The
 * list keeps whatever order it was given, and nothing sorts it by acceptTime.
 */
package cn.garberio.nafushan.bean;

import java.util.List;

public class ShipmentMessageBean {

    private List<TracesBean> traces;

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    public static class TracesBean {

        private String acceptStation;
        /**
         * A string, so ordering by it compares characters rather than times.
         */
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
