/*
 * Holds one member record of six String values, all set once in the constructor and only read
 * afterwards.
 */
package com.bratenor.com.brimobapps;

public class Anggota {

    private String id;
    private String nrp;
    private String nama;
    private String pangkat;
    private String satuan;
    private String level;

    /**
     * All six arguments are Strings in this fixed order, so two swapped values still compile and
     * simply land in the wrong fields.
     */
    public Anggota(String id, String nrp, String nama, String pangkat, String satuan, String level) {
        this.id = id;
        this.nrp = nrp;
        this.nama = nama;
        this.pangkat = pangkat;
        this.satuan = satuan;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public String getNrp() {
        return nrp;
    }

    public String getNama() {
        return nama;
    }

    public String getPangkat() {
        return pangkat;
    }

    public String getSatuan() {
        return satuan;
    }
}
