/*
 * Adapts a list of Agenda items to the platform's two-line list rows. Each row shows the item's
 * wilayah on the first line and its informasi on the second.
 */
package com.bratenor.com.brimobapps;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AgendaList extends ArrayAdapter<Agenda> {

    public AgendaList(Activity context, List<Agenda> agendas) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, agendas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter either reuses convertView or inflates simple_list_item_2. It then fills
        // text1 with the item's toString, which the lines below overwrite.
        View view = super.getView(position, convertView, parent);
        Agenda agenda = getItem(position);

        TextView txtWilayah = view.findViewById(android.R.id.text1);
        txtWilayah.setText(agenda.getWilayah());
        TextView txtInformasi = view.findViewById(android.R.id.text2);
        txtInformasi.setText(agenda.getInformasi());

        return view;
    }
}
