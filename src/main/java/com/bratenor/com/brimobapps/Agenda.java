/*
 * Plain data holder for one agenda entry. AnggotaActivity builds one from each child of the
 * Firebase database root, and its getters are read when a list row is opened.
 */
package com.bratenor.com.brimobapps;

public class Agenda {

    public String id;
    public String wilayah;
    public String informasi;
    public String deskripsi;
    public String titikkumpul;

    /**
     * Firebase's getValue(Agenda.class) needs this no-argument constructor. It then fills the
     * public fields from the child keys of the same names.
     */
    public Agenda() {
    }

    public Agenda(String id, String wilayah, String informasi, String deskripsi, String titikkumpul) {
        this.id = id;
        this.wilayah = wilayah;
        this.informasi = informasi;
        this.deskripsi = deskripsi;
        this.titikkumpul = titikkumpul;
    }

    public String getId() {
        return id;
    }

    public String getWilayah() {
        return wilayah;
    }


    public String getInformasi() {
        return informasi;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getTitikkumpul() {
        return titikkumpul;
    }
}
