/*
 * Three nested levels of the area file: AddressAreaBean for a province, ChildrenBeanX for its
 * cities and ChildrenBean for a city's districts, each with an id and a display value. No type has
 * setters, so the fields are written only by deserialization.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.ArrayList;
import java.util.List;

/** One province of the area file (assets/region.json) with its cities and their districts. */
public class AddressAreaBean {
    private String id;
    private String value;
    private List<ChildrenBeanX> children;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public static class ChildrenBeanX {
        private String id;
        private String value;
        /**
         * An ArrayList rather than a List, unlike the province level; a city without districts
         * leaves it null.
         */
        private ArrayList<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public ArrayList<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String id;
            private String value;

            public String getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
