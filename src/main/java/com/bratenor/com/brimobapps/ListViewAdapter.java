/*
 * ArrayAdapter that renders each Anggota into the cell layout, showing its nrp, name, rank and
 * unit in one row.
 */
package com.bratenor.com.brimobapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter<Anggota> {
    int resource;
    Context context;
    ArrayList<Anggota> anggotas;


    public ListViewAdapter(Context context, int resource, ArrayList<Anggota> anggotas) {
        super(context, resource, anggotas);
        this.anggotas = anggotas;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is passed in. R.layout.cell is inflated only when
        // convertView is null.
        if (convertView == null)
            convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell, null, true);

        // getItem reads from the list passed to super, which is the same ArrayList stored in
        // anggotas.
        Anggota anggota = getItem(position);


        // The four TextViews are looked up on every call, because no view holder is kept.
        TextView txtnrp = convertView.findViewById(R.id.txtnrp);
        txtnrp.setText(anggota.getNrp());
        TextView txtxnama = convertView.findViewById(R.id.txtnamaw);
        txtxnama.setText(anggota.getNama());

        TextView txtpangkat = convertView.findViewById(R.id.txtipangkat);
        txtpangkat.setText(anggota.getPangkat());

        TextView txtsatuan = convertView.findViewById(R.id.txtisatuan);
        txtsatuan.setText(anggota.getSatuan());

        return convertView;
    }
}
