/*
 * Supplies a fixed catalogue of 40 options, each an Option pairing a numeric id with a string
 * resource, in two shapes: a flat list from getOptions and a list of five named Type groups from
 * getOptionsType. Both methods build every list and every Option anew on each call, so a caller
 * may change what it gets without affecting later calls, and the two results share no objects. The
 * ids and resources are written out twice, so any option added, removed or renumbered must be
 * changed in both methods to keep them matching.
 */
package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Option;
import com.ixtevan.rysgal.avotmarket.models.Type;

import java.util.ArrayList;

public class Options {

    /**
     * Returns ids 1 to 40 in ascending order, one per resource; the id, not the list position,
     * identifies an option, so position 0 holds id 1 and there is no id 0.
     */
    public static ArrayList<Option> getOptions(){
        ArrayList<Option> arrayList = new ArrayList<Option>();

        arrayList.add(new Option(1,R.string.obwes));
        arrayList.add(new Option(2,R.string.tonirowka));
        arrayList.add(new Option(3,R.string.spoyler));
        arrayList.add(new Option(4,R.string.lityye_disk));
        arrayList.add(new Option(5,R.string.lyuk));
        arrayList.add(new Option(6,R.string.welyur));
        arrayList.add(new Option(7,R.string.kozha));
        arrayList.add(new Option(8,R.string.kombinirowannyy));
        arrayList.add(new Option(9,R.string.derewo));
        arrayList.add(new Option(10,R.string.cd));
        arrayList.add(new Option(11,R.string.dvd));
        arrayList.add(new Option(12,R.string.mp3));
        arrayList.add(new Option(13,R.string.usb));
        arrayList.add(new Option(14,R.string.sabbufer));
        arrayList.add(new Option(15,R.string.abs));
        arrayList.add(new Option(16,R.string.anti_buksowacnaya_sistema));
        arrayList.add(new Option(17,R.string.sis_krus_ustoy));
        arrayList.add(new Option(18,R.string.podushka_bezopasnosti));
        arrayList.add(new Option(19,R.string.parktronik));
        arrayList.add(new Option(20,R.string.kamera_zadnego_wida));
        arrayList.add(new Option(21,R.string.polyy_elektro_paket));
        arrayList.add(new Option(22,R.string.signalizasiya));
        arrayList.add(new Option(23,R.string.awtozawod));
        arrayList.add(new Option(24,R.string.kondisioner));
        arrayList.add(new Option(25,R.string.klimat_kontroll));
        arrayList.add(new Option(26,R.string.gazobol_obor));
        arrayList.add(new Option(27,R.string.kruiz_kontrol));
        arrayList.add(new Option(28,R.string.podogrew_perednih_sideniy));
        arrayList.add(new Option(29,R.string.podogrew_wseh_sideniy));
        arrayList.add(new Option(30,R.string.obogrew_zerkal));
        arrayList.add(new Option(31,R.string.ksenon));
        arrayList.add(new Option(32,R.string.biksenon));
        arrayList.add(new Option(33,R.string.omywatel_far));
        arrayList.add(new Option(34,R.string.pnew_podweska));
        arrayList.add(new Option(35,R.string.pamat_sideniy));
        arrayList.add(new Option(36,R.string.pamat_rula));
        arrayList.add(new Option(37,R.string.datcik_dozhda));
        arrayList.add(new Option(38,R.string.datcik_sweta));
        arrayList.add(new Option(39,R.string.bortowoy_kompyuter));
        arrayList.add(new Option(40,R.string.korrektor_far));

        return arrayList;
    }

    /**
     * Splits the same 40 ids into consecutive runs, each wrapped in a Type whose name is a string
     * resource and whose data is that run's list: ids 1–5, 6–9, 10–14, 15–20 and 21–40. Every id
     * appears in exactly one group, paired with the same resource it has in getOptions.
     */
    public static ArrayList<Type<Option>> getOptionsType(){
        ArrayList<Type<Option>> typeArrayList = new ArrayList<>();

        // Each group is built the same way: create the Type, give it a name resource, fill a fresh
        // list and pass that list to setData.
        Type<Option> typeOptionExterior = new Type<>();
        typeOptionExterior.setName(R.string.eksteryer);

        ArrayList<Option> exteriorOptions = new ArrayList<>();
        exteriorOptions.add(new Option(1,R.string.obwes));
        exteriorOptions.add(new Option(2,R.string.tonirowka));
        exteriorOptions.add(new Option(3,R.string.spoyler));
        exteriorOptions.add(new Option(4,R.string.lityye_disk));
        exteriorOptions.add(new Option(5,R.string.lyuk));
        typeOptionExterior.setData(exteriorOptions);

        Type<Option> typeOptionInterior = new Type<>();
        typeOptionInterior.setName(R.string.interyer);

        ArrayList<Option> interiorOptions = new ArrayList<>();
        interiorOptions.add(new Option(6,R.string.welyur));
        interiorOptions.add(new Option(7,R.string.kozha));
        interiorOptions.add(new Option(8,R.string.kombinirowannyy));
        interiorOptions.add(new Option(9,R.string.derewo));
        typeOptionInterior.setData(interiorOptions);

        Type<Option> typeOptionMedia = new Type<>();
        typeOptionMedia.setName(R.string.media);

        // Media ids 10–14 follow straight on from the interior run that ends at 9, so no id is
        // skipped between groups.
        ArrayList<Option> mediaOptions = new ArrayList<>();
        mediaOptions.add(new Option(10,R.string.cd));
        mediaOptions.add(new Option(11,R.string.dvd));
        mediaOptions.add(new Option(12,R.string.mp3));
        mediaOptions.add(new Option(13,R.string.usb));
        mediaOptions.add(new Option(14,R.string.sabbufer));
        typeOptionMedia.setData(mediaOptions);

        // The group named bezopasnost holds the six ids 15 to 20.
        Type<Option> typeOptionBezopasnost = new Type<>();
        typeOptionBezopasnost.setName(R.string.bezopasnost);

        ArrayList<Option> bezopasnostOptions = new ArrayList<>();
        bezopasnostOptions.add(new Option(15,R.string.abs));
        bezopasnostOptions.add(new Option(16,R.string.anti_buksowacnaya_sistema));
        bezopasnostOptions.add(new Option(17,R.string.sis_krus_ustoy));
        bezopasnostOptions.add(new Option(18,R.string.podushka_bezopasnosti));
        bezopasnostOptions.add(new Option(19,R.string.parktronik));
        bezopasnostOptions.add(new Option(20,R.string.kamera_zadnego_wida));
        typeOptionBezopasnost.setData(bezopasnostOptions);


        // The largest group, holding the 20 ids 21 to 40, everything after the bezopasnost run.
        Type<Option> typeOptionOpcii = new Type<>();
        typeOptionOpcii.setName(R.string.opcii);

        ArrayList<Option> opciiOptions = new ArrayList<>();
        opciiOptions.add(new Option(21,R.string.polyy_elektro_paket));
        opciiOptions.add(new Option(22,R.string.signalizasiya));
        opciiOptions.add(new Option(23,R.string.awtozawod));
        opciiOptions.add(new Option(24,R.string.kondisioner));
        opciiOptions.add(new Option(25,R.string.klimat_kontroll));
        opciiOptions.add(new Option(26,R.string.gazobol_obor));
        opciiOptions.add(new Option(27,R.string.kruiz_kontrol));
        opciiOptions.add(new Option(28,R.string.podogrew_perednih_sideniy));
        opciiOptions.add(new Option(29,R.string.podogrew_wseh_sideniy));
        opciiOptions.add(new Option(30,R.string.obogrew_zerkal));
        opciiOptions.add(new Option(31,R.string.ksenon));
        opciiOptions.add(new Option(32,R.string.biksenon));
        opciiOptions.add(new Option(33,R.string.omywatel_far));
        opciiOptions.add(new Option(34,R.string.pnew_podweska));
        opciiOptions.add(new Option(35,R.string.pamat_sideniy));
        opciiOptions.add(new Option(36,R.string.pamat_rula));
        opciiOptions.add(new Option(37,R.string.datcik_dozhda));
        opciiOptions.add(new Option(38,R.string.datcik_sweta));
        opciiOptions.add(new Option(39,R.string.bortowoy_kompyuter));
        opciiOptions.add(new Option(40,R.string.korrektor_far));
        typeOptionOpcii.setData(opciiOptions);

        // Groups are appended only here, after all are filled, so the returned order is exterior,
        // interior, media, bezopasnost, then opcii.
        typeArrayList.add(typeOptionExterior);
        typeArrayList.add(typeOptionInterior);
        typeArrayList.add(typeOptionMedia);
        typeArrayList.add(typeOptionBezopasnost);
        typeArrayList.add(typeOptionOpcii);



        // The outer list holds five groups whose sizes, 5, 4, 5, 6 and 20, add up to 40, the size
        // of the getOptions list.
        return typeArrayList;
    }

}
