/*
 * Read-only holder shared by inward log rows, outward log rows and stock report rows. Every value,
 * quantities included, is a String with a getter and no setter, so anything that sums or compares
 * quantities must parse them first. A field that is never set stays null.
 */
package com.dramebex.visitorMgr.model;

/**
 * One inward or outward log record, or one product row of the stock report, as the server sends it.
 */
public class InwardModel {

    private String id;
    private String date;
    /**
     * Each list choice is carried twice, as an id and as a display name, for godown, gate number,
     * division, stack location and product.
     */
    private String godown_id;
    private String godown_name;
    private String gate_numberid;
    private String gate_number;
    private String divisionid;
    private String division;
    private String stack_locationid;
    private String stack_location;
    private String productid;
    private String product;
    private String inward_prod_qty;
    private String dispatch_prod_qty;
    private String batch_no;
    /**
     * In LogsTest, 40 entered inward and 15 entered outward for one product show as Inward 40,
     * Outward 15 and Stock 25.
     */
    private String stock_qty;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getGodown_id() {
        return godown_id;
    }

    public String getGodown_name() {
        return godown_name;
    }

    public String getGate_numberid() {
        return gate_numberid;
    }

    public String getGate_number() {
        return gate_number;
    }

    public String getDivisionid() {
        return divisionid;
    }

    public String getDivision() {
        return division;
    }

    public String getStack_locationid() {
        return stack_locationid;
    }

    public String getStack_location() {
        return stack_location;
    }

    public String getProductid() {
        return productid;
    }

    public String getProduct() {
        return product;
    }

    public String getInward_prod_qty() {
        return inward_prod_qty;
    }

    public String getDispatch_prod_qty() {
        return dispatch_prod_qty;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public String getStock_qty() {
        return stock_qty;
    }
}
