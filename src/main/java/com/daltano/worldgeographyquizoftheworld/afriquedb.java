/*
 * Quiz data for the afrique screen, held as two parallel arrays: flags[i] is the drawable shown
 * for the name answers[i]. afrique reads them index by index into CountryItem pairs, so the order
 * of one array must match the order of the other. Adding a country means adding it at the same
 * position in both arrays.
 */
package com.daltano.worldgeographyquizoftheworld;

public class afriquedb  {
    /**
     * 41 drawable resource ids. This array must be at least as long as answers, since afrique
     * loops over answers.length and reads flags[i].
     */
    Integer[] flags = {
            R.drawable.algerie,
            R.drawable.angola,
            R.drawable.botswana,
            R.drawable.burkinafasso,
            R.drawable.burundi,
            R.drawable.cameroon,
            R.drawable.centerafricainrepublic,
            R.drawable.chad,
            R.drawable.congodemocratic,
            R.drawable.cotedivoire,
            R.drawable.djibouti,
            R.drawable.egypt,
            R.drawable.eritrea,
            R.drawable.ethiopia,
            R.drawable.gabon,
            R.drawable.guinea,
            R.drawable.guineabissau,
            R.drawable.guineaequatorial,
            R.drawable.kenya,
            R.drawable.libia,
            R.drawable.madagascar,
            R.drawable.malawi,
            R.drawable.mali,
            R.drawable.mauritania,
            R.drawable.morroco,
            R.drawable.mozambique,
            R.drawable.namibia,
            R.drawable.niger,
            R.drawable.nigeria,
            R.drawable.oganda,
            R.drawable.repcongo,
            R.drawable.rwanda,
            R.drawable.senegal,
            R.drawable.somalia,
            R.drawable.soudan,
            R.drawable.southafrica,
            R.drawable.southsudan,
            R.drawable.tanzania,
            R.drawable.tunisia,
            R.drawable.zambia,
            R.drawable.zimbabwe,




    };

    /**
     * 41 names, one per flag in the same order. Each name becomes a button label and is compared
     * with the tapped text ignoring case, so no two names may differ only in letter case.
     */
    String[] answers = {
            "Algerie",
            "Angola",
            "Botswana",
            "Burkina Fasso",
            "Burundi",
            "Cameroon",
            "Centre Africain Republic",
            "Chad",
            "Congo Democratic",
            "Cote D'ivoire",
            "Djibouti",
            "Egypt",
            "Eritrea",
            "Ethiopia",
            "Gabon",
            "Guinea",
            "Guinea Bissau",
            "Guinea Equatorial",
            "Kenya",
            "Libia",
            "Madagascar",
            "Malawi",
            "Mali",
            "Mauritania",
            "Moroco",
            "Mozambique",
            "Namibia",
            "Niger",
            "Nigeria",
            "Oganda",
            "Republic Of Congo",
            "Rwanda",
            "Senegal",
            "Somalia",
            "Sudan",
            "Southa Africa",
            "South Sudan",
            "Tanzania",
            "Tunisia",
            "Zambia",
            "Zimbabwe"





    };



}
