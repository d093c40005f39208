package com.ixtevan.rysgal.avotmarket.constants;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Place;
import com.ixtevan.rysgal.avotmarket.models.State;

import java.util.ArrayList;

public class Locations {

    /**
     * Created at its declaration while the other five are assigned inside the static block; static
     * initializers run in textual order, so this instance already exists when the block calls its
     * setters.
     */
    private static State Ashgabat = new State();
    private static State Ahal;
    private static State Mary;
    private static State Lebap;
    private static State Dashoguz;
    private static State Balkan;

    static {

        // Ашгабат
        ArrayList<Place> cities = new ArrayList<>();
        // The capital holds a single place, id 1, whose name resource is also used as the State
        // name; this place is the fallback answer of findPlace, and its name is the fallback of
        // findRegion.
        cities.add(new Place(1, R.string.ashgabat));
        Ashgabat.setCities(cities);
        Ashgabat.setResName(R.string.ashgabat);

        // Ахалский велаят
        Ahal = new State();
        // Place ids continue across states without gaps: 2 to 8 here, 9 to 19 in Mary, 20 to 35 in
        // Lebap, 36 to 45 in Dashoguz and 46 to 56 in Balkan, and findRegion depends on exactly
        // these ranges.
        ArrayList<Place> cities2 = new ArrayList<>();
        cities2.add(new Place(2, R.string.baherden));
        cities2.add(new Place(3, R.string.babadayhan));
        cities2.add(new Place(4, R.string.gokdepe));
        cities2.add(new Place(5, R.string.kaka));
        cities2.add(new Place(6, R.string.anew));
        cities2.add(new Place(7, R.string.tejen));
        cities2.add(new Place(8, R.string.sarahs));
        Ahal.setCities(cities2);
        Ahal.setResName(R.string.ahal);

        // Марыйский велаят
        Mary = new State();
        ArrayList<Place> cities3 = new ArrayList<>();
        cities3.add(new Place(9, R.string.mary));
        cities3.add(new Place(10, R.string.yoloten));
        cities3.add(new Place(11, R.string.murgap));
        cities3.add(new Place(12, R.string.sakarcage));
        cities3.add(new Place(13, R.string.serhetabat));
        cities3.add(new Place(14, R.string.tagtabazar));
        cities3.add(new Place(15, R.string.turkmengala));
        cities3.add(new Place(16, R.string.oguzhan));
        cities3.add(new Place(17, R.string.bayramaly));
        cities3.add(new Place(18, R.string.shatlyk));
        cities3.add(new Place(19, R.string.wekilbazar));
        Mary.setCities(cities3);
        Mary.setResName(R.string.mary);

        // Лебапский велаят
        Lebap = new State();
        ArrayList<Place> cities4 = new ArrayList<>();
        cities4.add(new Place(20, R.string.birata));
        cities4.add(new Place(21, R.string.farap));
        cities4.add(new Place(22, R.string.gazojak));
        cities4.add(new Place(23, R.string.danew));
        cities4.add(new Place(24, R.string.turkmenabat));
        cities4.add(new Place(25, R.string.garabekewul));
        cities4.add(new Place(26, R.string.dostluk));
        cities4.add(new Place(27, R.string.hojambaz));
        cities4.add(new Place(28, R.string.koytendag));
        cities4.add(new Place(29, R.string.magdanly));
        cities4.add(new Place(30, R.string.kerki));
        cities4.add(new Place(31, R.string.sakar));
        cities4.add(new Place(32, R.string.sayat));
        cities4.add(new Place(33, R.string.seydi));
        cities4.add(new Place(34, R.string.carjew));
        cities4.add(new Place(35, R.string.halac));
        Lebap.setCities(cities4);
        Lebap.setResName(R.string.lebap);

        // Дашогузский велаят
        Dashoguz = new State();
        ArrayList<Place> cities5 = new ArrayList<>();
        cities5.add(new Place(36, R.string.dashoguz));
        cities5.add(new Place(37, R.string.akdepe));
        cities5.add(new Place(38, R.string.gurbansoltan_eje));
        cities5.add(new Place(39, R.string.boldumsaz));
        cities5.add(new Place(40, R.string.gubadag));
        cities5.add(new Place(41, R.string.gorogly));
        cities5.add(new Place(42, R.string.turkmenbashy_etrap));
        cities5.add(new Place(43, R.string.ruhubelent));
        cities5.add(new Place(44, R.string.koneurgenc));
        cities5.add(new Place(45, R.string.s_a_niyazow));
        Dashoguz.setCities(cities5);
        Dashoguz.setResName(R.string.dashoguz);

        // Балканский велаят
        Balkan = new State();
        ArrayList<Place> cities6 = new ArrayList<>();
        cities6.add(new Place(46, R.string.magtymguly));
        cities6.add(new Place(47, R.string.bereket));
        cities6.add(new Place(48, R.string.gyzyletrek));
        cities6.add(new Place(49, R.string.esenguly));
        cities6.add(new Place(50, R.string.gumdag));
        cities6.add(new Place(51, R.string.balkanabat));
        cities6.add(new Place(52, R.string.garabogaz));
        cities6.add(new Place(53, R.string.hazar));
        cities6.add(new Place(54, R.string.serdar));
        cities6.add(new Place(55, R.string.turkmenbashy));
        cities6.add(new Place(56, R.string.jebel));
        Balkan.setCities(cities6);
        Balkan.setResName(R.string.balkan);
    }


    /**
     * Builds a new list on each call, in the same order in which findPlace searches, but the State
     * objects inside are the shared static ones.
     */
    public static ArrayList<State> getAllStates() {
        ArrayList<State> allstates = new ArrayList<>();
        allstates.add(Ashgabat);
        allstates.add(Ahal);
        allstates.add(Mary);
        allstates.add(Lebap);
        allstates.add(Dashoguz);
        allstates.add(Balkan);
        return allstates;
    }

    /**
     * Scans state by state and returns the first place whose id matches; if none matches, for
     * example id 0 or 57, it returns the first Ashgabat place instead of null, provided that list
     * is non-empty.
     */
    public static Place findPlace(int id) {
        for (Place place : Ashgabat.getCities()) {
            if (place.getId() == id) return place;
        }
        for (Place place : Ahal.getCities()) {
            if (place.getId() == id) return place;
        }
        for (Place place : Mary.getCities()) {
            if (place.getId() == id) return place;
        }
        for (Place place : Lebap.getCities()) {
            if (place.getId() == id) return place;
        }
        for (Place place : Dashoguz.getCities()) {
            if (place.getId() == id) return place;
        }
        for (Place place : Balkan.getCities()) {
            if (place.getId() == id) return place;
        }
        return Ashgabat.getCities().get(0);
    }

    public static State getAshgabat() {
        return Ashgabat;
    }

    /**
     * The stored State must carry a city list, because findPlace iterates each field's cities
     * without a check.
     */
    public static void setAshgabat(State region) {
        Ashgabat = region;
    }

    public static State getAhal() {
        return Ahal;
    }

    public static void setAhal(State region) {
        Ahal = region;
    }

    public static State getMary() {
        return Mary;
    }

    public static void setMary(State region) {
        Mary = region;
    }

    public static State getLebap() {
        return Lebap;
    }

    public static void setLebap(State region) {
        Lebap = region;
    }

    public static State getDashoguz() {
        return Dashoguz;
    }

    public static void setDashoguz(State region) {
        Dashoguz = region;
    }

    public static State getBalkan() {
        return Balkan;
    }

    public static void setBalkan(State region) {
        Balkan = region;
    }

    /**
     * Works from the id alone using open-interval bounds; for example placeId 9 fails the first
     * test because 9 < 9 is false, then passes 8 < 9 < 20 and gives the Mary name. Id 1 and any id
     * outside 2 to 56, including 0 and negatives, reach the final return and give the Ashgabat
     * name.
     */
    public static int findRegion(int placeId) {
        if (placeId > 1 && placeId < 9) return R.string.ahal;
        if (placeId > 8 && placeId < 20) return R.string.mary;
        if (placeId > 19 && placeId < 36) return R.string.lebap;
        if (placeId > 35 && placeId < 46) return R.string.dashoguz;
        if (placeId > 45 && placeId < 57) return R.string.balkan;
        return R.string.ashgabat;
    }
}
