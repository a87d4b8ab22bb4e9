/*
 * Keeps a fixed, in-memory table of city records and answers two kinds of lookup against it: a
 * filtered text search and a lookup by id that falls back to a default city. The table is built
 * once, when the WorldwideCities object is first accessed, and is never changed afterwards, so
 * every caller sees the same entries in the same order. Properties are initialized in the order
 * they are declared: ALL first, then DEFAULT_CITY, which is picked out of ALL. Both search and
 * findById scan ALL from the start, so its order decides result order and which entry wins when
 * several match.
 */
package model

/**
 * World-wide city database with Tamil and English names, coordinates,
 * UTC offset and a region category used for filtering.
 */
object WorldwideCities {

    /**
     * Read-only list built with listOf. Entries are grouped by category in blocks, and search
     * keeps this order, so Tamil Nadu entries come first in an unfiltered result. The last
     * argument of each entry is the category string that search compares exactly and
     * case-sensitively. The values used here are "TN", "INDIA", "SRILANKA", "GULF", "ASIA",
     * "USA_CANADA", "EUROPE", "AUSTRALIA" and "WORLD". No entry uses "ALL", which is why search
     * can treat that word as "no filter". The category is independent of the region text: the
     * Pondicherry and Karaikal entries have region "Puducherry" but category "TN".
     */
    val ALL: List<CityItem> = listOf(

        // ══════════ TAMIL NADU — India ════════════════════════
        CityItem("chennai",        "சென்னை",        "Chennai",           "Tamil Nadu",   "India", "🇮🇳", 13.0827,  80.2707, 5.5, "TN"),
        CityItem("madurai",        "மதுரை",         "Madurai",           "Tamil Nadu",   "India", "🇮🇳",  9.9252,  78.1198, 5.5, "TN"),
        CityItem("coimbatore",     "கோயம்புத்தூர்", "Coimbatore",        "Tamil Nadu",   "India", "🇮🇳", 11.0168,  76.9558, 5.5, "TN"),
        CityItem("trichy",         "திருச்சிராப்பள்ளி", "Trichy",        "Tamil Nadu",   "India", "🇮🇳", 10.7905,  78.7047, 5.5, "TN"),
        CityItem("salem",          "சேலம்",          "Salem",              "Tamil Nadu",   "India", "🇮🇳", 11.6643,  78.1460, 5.5, "TN"),
        CityItem("tirunelveli",    "திருநெல்வேலி", "Tirunelveli",         "Tamil Nadu",   "India", "🇮🇳",  8.7139,  77.7567, 5.5, "TN"),
        CityItem("erode",          "ஈரோடு",         "Erode",              "Tamil Nadu",   "India", "🇮🇳", 11.3410,  77.7172, 5.5, "TN"),
        CityItem("vellore",        "வேலூர்",        "Vellore",           "Tamil Nadu",   "India", "🇮🇳", 12.9165,  79.1325, 5.5, "TN"),
        CityItem("thanjavur",      "தஞ்சாவூர்",     "Thanjavur",         "Tamil Nadu",   "India", "🇮🇳", 10.7870,  79.1378, 5.5, "TN"),
        CityItem("kanchipuram",    "காஞ்சிபுரம்",   "Kanchipuram",       "Tamil Nadu",   "India", "🇮🇳", 12.8342,  79.7036, 5.5, "TN"),
        CityItem("dindigul",       "திண்டுக்கல்",   "Dindigul",          "Tamil Nadu",   "India", "🇮🇳", 10.3673,  77.9803, 5.5, "TN"),
        CityItem("tiruppur",       "திருப்பூர்",    "Tiruppur",          "Tamil Nadu",   "India", "🇮🇳", 11.1085,  77.3411, 5.5, "TN"),
        CityItem("cuddalore",      "கடலூர்",        "Cuddalore",         "Tamil Nadu",   "India", "🇮🇳", 11.7480,  79.7714, 5.5, "TN"),
        CityItem("nagapattinam",   "நாகப்பட்டினம்",  "Nagapattinam",     "Tamil Nadu",   "India", "🇮🇳", 10.7672,  79.8449, 5.5, "TN"),
        CityItem("pondicherry",    "புதுச்சேரி",    "Pondicherry",       "Puducherry",   "India", "🇮🇳", 11.9416,  79.8083, 5.5, "TN"),
        CityItem("kanyakumari",    "கன்னியாகுமரி",  "Kanyakumari",       "Tamil Nadu",   "India", "🇮🇳",  8.0883,  77.5385, 5.5, "TN"),
        CityItem("nagercoil",      "நாகர்கோவில்",  "Nagercoil",         "Tamil Nadu",   "India", "🇮🇳",  8.1833,  77.4119, 5.5, "TN"),
        CityItem("thoothukudi",    "தூத்துக்குடி",  "Thoothukudi (Tuticorin)", "Tamil Nadu", "India", "🇮🇳",  8.7642, 78.1348, 5.5, "TN"),
        CityItem("karur",          "கரூர்",          "Karur",            "Tamil Nadu",   "India", "🇮🇳", 10.9601,  78.0766, 5.5, "TN"),
        CityItem("namakkal",       "நாமக்கல்",       "Namakkal",         "Tamil Nadu",   "India", "🇮🇳", 11.2189,  78.1674, 5.5, "TN"),
        CityItem("tiruvannamalai", "திருவண்ணாமலை", "Tiruvannamalai",    "Tamil Nadu",   "India", "🇮🇳", 12.2253,  79.0747, 5.5, "TN"),
        CityItem("kumbakonam",     "கும்பகோணம்",   "Kumbakonam",        "Tamil Nadu",   "India", "🇮🇳", 10.9602,  79.3845, 5.5, "TN"),
        CityItem("sivakasi",       "சிவகாசி",       "Sivakasi",          "Tamil Nadu",   "India", "🇮🇳",  9.4533,  77.7977, 5.5, "TN"),
        CityItem("virudhunagar",   "விருதுநகர்",    "Virudhunagar",      "Tamil Nadu",   "India", "🇮🇳",  9.5680,  77.9624, 5.5, "TN"),
        CityItem("theni",          "தேனி",           "Theni",             "Tamil Nadu",   "India", "🇮🇳", 10.0104,  77.4768, 5.5, "TN"),
        CityItem("ramanathapuram", "இராமநாதபுரம்", "Ramanathapuram",     "Tamil Nadu",   "India", "🇮🇳",  9.3639,  78.8395, 5.5, "TN"),
        CityItem("rameswaram",     "ராமேஸ்வரம்",   "Rameswaram",        "Tamil Nadu",   "India", "🇮🇳",  9.2876,  79.3129, 5.5, "TN"),
        CityItem("pudukkottai",    "புதுக்கோட்டை", "Pudukkottai",      "Tamil Nadu",   "India", "🇮🇳", 10.3797,  78.8208, 5.5, "TN"),
        CityItem("ariyalur",       "அரியலூர்",      "Ariyalur",          "Tamil Nadu",   "India", "🇮🇳", 11.1401,  79.0786, 5.5, "TN"),
        CityItem("perambalur",     "பெரம்பலூர்",   "Perambalur",        "Tamil Nadu",   "India", "🇮🇳", 11.2342,  78.8820, 5.5, "TN"),
        CityItem("dharmapuri",     "தருமபுரி",      "Dharmapuri",        "Tamil Nadu",   "India", "🇮🇳", 12.1211,  78.1582, 5.5, "TN"),
        CityItem("krishnagiri",    "கிருஷ்ணகிரி",   "Krishnagiri",       "Tamil Nadu",   "India", "🇮🇳", 12.5186,  78.2137, 5.5, "TN"),
        CityItem("hosur",          "ஓசூர்",          "Hosur",             "Tamil Nadu",   "India", "🇮🇳", 12.7409,  77.8253, 5.5, "TN"),
        CityItem("ooty",           "ஊட்டி",          "Ooty (Nilgiris)",  "Tamil Nadu",   "India", "🇮🇳", 11.4102,  76.6950, 5.5, "TN"),
        CityItem("coonoor",        "குன்னூர்",       "Coonoor",           "Tamil Nadu",   "India", "🇮🇳", 11.3530,  76.7959, 5.5, "TN"),
        CityItem("villupuram",     "விழுப்புரம்",   "Villupuram",        "Tamil Nadu",   "India", "🇮🇳", 11.9401,  79.4861, 5.5, "TN"),
        CityItem("kallakurichi",   "கள்ளக்குறிச்சி", "Kallakurichi",  "Tamil Nadu",   "India", "🇮🇳", 11.7383,  78.9639, 5.5, "TN"),
        CityItem("chengalpattu",   "செங்கல்பட்டு", "Chengalpattu",    "Tamil Nadu",   "India", "🇮🇳", 12.6819,  79.9888, 5.5, "TN"),
        CityItem("ranipet",        "ராணிப்பேட்டை", "Ranipet",          "Tamil Nadu",   "India", "🇮🇳", 12.9224,  79.3328, 5.5, "TN"),
        CityItem("tirupattur",     "திருப்பத்தூர்","Tirupattur",       "Tamil Nadu",   "India", "🇮🇳", 12.4950,  78.5678, 5.5, "TN"),
        CityItem("tenkasi",        "தென்காசி",       "Tenkasi",           "Tamil Nadu",   "India", "🇮🇳",  8.9594,  77.3150, 5.5, "TN"),
        CityItem("mayiladuthurai", "மயிலாடுதுறை",   "Mayiladuthurai",   "Tamil Nadu",   "India", "🇮🇳", 11.1018,  79.6522, 5.5, "TN"),
        CityItem("karaikal",       "காரைக்கால்",    "Karaikal",          "Puducherry",  "India", "🇮🇳", 10.9254,  79.8380, 5.5, "TN"),
        CityItem("chidambaram",    "சிதம்பரம்",     "Chidambaram",       "Tamil Nadu",   "India", "🇮🇳", 11.3992,  79.6936, 5.5, "TN"),
        CityItem("palani",         "பழனி",           "Palani",            "Tamil Nadu",   "India", "🇮🇳", 10.4500,  77.5167, 5.5, "TN"),
        CityItem("pollachi",       "பொள்ளாச்சி",    "Pollachi",          "Tamil Nadu",   "India", "🇮🇳", 10.6609,  77.0048, 5.5, "TN"),
        CityItem("rajapalayam",    "ராஜபாளையம்",    "Rajapalayam",       "Tamil Nadu",   "India", "🇮🇳",  9.4532,  77.5547, 5.5, "TN"),
        CityItem("neyveli",        "நெய்வேலி",       "Neyveli",           "Tamil Nadu",   "India", "🇮🇳", 11.5986,  79.4862, 5.5, "TN"),
        CityItem("ambur",          "ஆம்பூர்",        "Ambur",             "Tamil Nadu",   "India", "🇮🇳", 12.7904,  78.7166, 5.5, "TN"),
        CityItem("vaniyambadi",    "வாணியம்பாடி",   "Vaniyambadi",       "Tamil Nadu",   "India", "🇮🇳", 12.6825,  78.6186, 5.5, "TN"),
        CityItem("tindivanam",     "திண்டிவனம்",    "Tindivanam",        "Tamil Nadu",   "India", "🇮🇳", 12.2330,  79.6500, 5.5, "TN"),
        CityItem("arakkonam",      "அரக்கோணம்",     "Arakkonam",         "Tamil Nadu",   "India", "🇮🇳", 13.0784,  79.6677, 5.5, "TN"),
        CityItem("kovilpatti",     "கோவில்பட்டி",  "Kovilpatti",        "Tamil Nadu",   "India", "🇮🇳",  9.1728,  77.8687, 5.5, "TN"),
        CityItem("sankarankovil",  "சங்கரன்கோவில்","Sankarankovil",    "Tamil Nadu",   "India", "🇮🇳",  9.1718,  77.5327, 5.5, "TN"),
        CityItem("paramakudi",     "பரமக்குடி",     "Paramakudi",        "Tamil Nadu",   "India", "🇮🇳",  9.5447,  78.5911, 5.5, "TN"),
        CityItem("bodinayakanur",  "போடிநாயக்கனூர்","Bodinayakanur",   "Tamil Nadu",   "India", "🇮🇳", 10.0108,  77.3503, 5.5, "TN"),
        CityItem("pattukkottai",   "பட்டுக்கோட்டை","Pattukkottai",    "Tamil Nadu",   "India", "🇮🇳", 10.4300,  79.3200, 5.5, "TN"),
        CityItem("aranthangi",     "அறந்தாங்கி",    "Aranthangi",        "Tamil Nadu",   "India", "🇮🇳", 10.1644,  78.9972, 5.5, "TN"),
        CityItem("mannargudi",     "மன்னார்குடி",   "Mannargudi",        "Tamil Nadu",  "India", "🇮🇳", 10.6667,  79.4500, 5.5, "TN"),
        CityItem("tiruvarur",      "திருவாரூர்",    "Tiruvarur",         "Tamil Nadu",  "India", "🇮🇳", 10.7725,  79.6365, 5.5, "TN"),
        CityItem("sirkazhi",       "சீர்காழி",      "Sirkazhi",          "Tamil Nadu",  "India", "🇮🇳", 11.2383,  79.7348, 5.5, "TN"),
        CityItem("tiruchendur",    "திருச்செந்தூர்","Tiruchendur",      "Tamil Nadu",  "India", "🇮🇳",  8.4947,  78.1228, 5.5, "TN"),
        CityItem("srirangam",      "ஸ்ரீரங்கம்",    "Srirangam",         "Tamil Nadu",  "India", "🇮🇳", 10.8624,  78.6908, 5.5, "TN"),
        CityItem("tiruttani",      "திருத்தணி",     "Tiruttani",         "Tamil Nadu",  "India", "🇮🇳", 13.1812,  79.6322, 5.5, "TN"),
        CityItem("kodaikanal",     "கொடைக்கானல்",   "Kodaikanal",        "Tamil Nadu",  "India", "🇮🇳", 10.2381,  77.4892, 5.5, "TN"),
        CityItem("valparai",       "வால்பாறை",      "Valparai",          "Tamil Nadu",  "India", "🇮🇳", 10.3264,  76.9554, 5.5, "TN"),
        CityItem("tiruchengode",   "திருச்செங்கோடு","Tiruchengode",    "Tamil Nadu",  "India", "🇮🇳", 11.3789,  77.8967, 5.5, "TN"),
        CityItem("gobichettipalayam","கோபிசெட்டிபாளையம்","Gobichettipalayam","Tamil Nadu","India","🇮🇳",11.4554,77.4332, 5.5, "TN"),
        CityItem("mettupalayam",   "மேட்டுப்பாளையம்","Mettupalayam",   "Tamil Nadu",  "India", "🇮🇳", 11.3000,  76.9500, 5.5, "TN"),
        CityItem("attur",          "ஆத்தூர்",        "Attur",             "Tamil Nadu",  "India", "🇮🇳", 11.5975,  78.5975, 5.5, "TN"),
        CityItem("rasipuram",      "ராசிபுரம்",     "Rasipuram",         "Tamil Nadu",  "India", "🇮🇳", 11.4647,  78.1794, 5.5, "TN"),
        CityItem("melur",          "மேலூர்",         "Melur",             "Tamil Nadu",  "India", "🇮🇳", 10.0467,  78.3375, 5.5, "TN"),
        CityItem("usilampatti",    "உசிலம்பட்டி",   "Usilampatti",       "Tamil Nadu",  "India", "🇮🇳",  9.9700,  77.7900, 5.5, "TN"),
        CityItem("sivagangai",     "சிவகங்கை",      "Sivagangai",        "Tamil Nadu",  "India", "🇮🇳",  9.8433,  78.4809, 5.5, "TN"),
        CityItem("karaikudi",      "காரைக்குடி",    "Karaikudi",         "Tamil Nadu",  "India", "🇮🇳", 10.0735,  78.7732, 5.5, "TN"),
        CityItem("devakottai",     "தேவகோட்டை",     "Devakottai",        "Tamil Nadu",  "India", "🇮🇳",  9.9486,  78.8256, 5.5, "TN"),
        CityItem("periyakulam",    "பெரியகுளம்",    "Periyakulam",       "Tamil Nadu",  "India", "🇮🇳", 10.1200,  77.5500, 5.5, "TN"),
        CityItem("chinnalapatti",  "சின்னாளபட்டி",  "Chinnalapatti",     "Tamil Nadu",  "India", "🇮🇳", 10.2800,  77.9300, 5.5, "TN"),
        CityItem("satankulam",     "சாத்தான்குளம்", "Sathankulam",       "Tamil Nadu",  "India", "🇮🇳",  8.4414,  77.9150, 5.5, "TN"),

        // ══════════ INDIA — Other States ═══════════════════════
        CityItem("bengaluru",      "பெங்களூரு",     "Bengaluru (Bangalore)", "Karnataka", "India", "🇮🇳", 12.9716, 77.5946, 5.5, "INDIA"),
        CityItem("mumbai",         "மும்பை",         "Mumbai (Bombay)", "Maharashtra", "India", "🇮🇳", 19.0760, 72.8777, 5.5, "INDIA"),
        CityItem("delhi",          "தில்லி",          "New Delhi",        "Delhi",          "India", "🇮🇳", 28.6139, 77.2090, 5.5, "INDIA"),
        CityItem("hyderabad",      "ஹைதராபாத்",    "Hyderabad",        "Telangana",      "India", "🇮🇳", 17.3850, 78.4867, 5.5, "INDIA"),
        CityItem("kolkata",        "கொல்கத்தா",     "Kolkata (Calcutta)","West Bengal",   "India", "🇮🇳", 22.5726, 88.3639, 5.5, "INDIA"),
        CityItem("ahmedabad",      "அகமதாபாத்",   "Ahmedabad",        "Gujarat",        "India", "🇮🇳", 23.0225, 72.5714, 5.5, "INDIA"),
        CityItem("pune",           "புனே",            "Pune",              "Maharashtra",    "India", "🇮🇳", 18.5204, 73.8567, 5.5, "INDIA"),
        CityItem("kochi",          "கொச்சி",          "Kochi (Cochin)",   "Kerala",         "India", "🇮🇳",  9.9312, 76.2673, 5.5, "INDIA"),
        CityItem("thiruvananthapuram","திருவனந்தபுரம்","Thiruvananthapuram (Trivandrum)","Kerala","India","🇮🇳",8.5241,76.9366,5.5, "INDIA"),
        CityItem("kozhikode",      "கோழிக்கோடு",   "Kozhikode (Calicut)","Kerala",         "India", "🇮🇳", 11.2588, 75.7804, 5.5, "INDIA"),
        CityItem("palakkad",       "பாலக்காடு",    "Palakkad",          "Kerala",          "India", "🇮🇳", 10.7867, 76.6548, 5.5, "INDIA"),
        CityItem("thrissur",       "திருச்சூர்",    "Thrissur",          "Kerala",          "India", "🇮🇳", 10.5276, 76.2144, 5.5, "INDIA"),
        CityItem("kollam",         "கொல்லம்",       "Kollam (Quilon)",  "Kerala",          "India", "🇮🇳",  8.8932, 76.6141, 5.5, "INDIA"),
        CityItem("kannur",         "கண்ணூர்",       "Kannur",           "Kerala",          "India", "🇮🇳", 11.8745, 75.3704, 5.5, "INDIA"),
        CityItem("alappuzha",      "ஆலப்புழா",     "Alappuzha (Alleppey)","Kerala",      "India", "🇮🇳",  9.4981, 76.3388, 5.5, "INDIA"),
        CityItem("kottayam",       "கோட்டயம்",      "Kottayam",          "Kerala",          "India", "🇮🇳",  9.5916, 76.5222, 5.5, "INDIA"),
        CityItem("mangaluru",      "மங்களூரு",      "Mangaluru (Mangalore)","Karnataka",  "India", "🇮🇳", 12.9141, 74.8560, 5.5, "INDIA"),
        CityItem("mysuru",         "மைசூரு",        "Mysuru (Mysore)",  "Karnataka",      "India", "🇮🇳", 12.2958, 76.6394, 5.5, "INDIA"),
        CityItem("hubballi",       "ஹுப்பள்ளி",     "Hubballi-Dharwad", "Karnataka",      "India", "🇮🇳", 15.3647, 75.1240, 5.5, "INDIA"),
        CityItem("belagavi",       "பெலகாவி",       "Belagavi (Belgaum)","Karnataka",     "India", "🇮🇳", 15.8497, 74.4977, 5.5, "INDIA"),
        CityItem("vijayawada",     "விஜயவாடா",     "Vijayawada",       "Andhra Pradesh", "India", "🇮🇳", 16.5062, 80.6480, 5.5, "INDIA"),
        CityItem("visakhapatnam",  "விசாகப்பட்டினம்","Visakhapatnam (Vizag)","Andhra Pradesh","India","🇮🇳",17.6868,83.2185,5.5, "INDIA"),
        CityItem("tirupati",       "திருப்பதி",     "Tirupati",          "Andhra Pradesh", "India", "🇮🇳", 13.6288, 79.4192, 5.5, "INDIA"),
        CityItem("guntur",         "குண்டூர்",      "Guntur",            "Andhra Pradesh", "India", "🇮🇳", 16.3067, 80.4365, 5.5, "INDIA"),
        CityItem("nellore",        "நெல்லூர்",      "Nellore",           "Andhra Pradesh", "India", "🇮🇳", 14.4426, 79.9865, 5.5, "INDIA"),
        CityItem("rajahmundry",    "ராஜமன்றி",      "Rajahmundry",       "Andhra Pradesh", "India", "🇮🇳", 17.0005, 81.8040, 5.5, "INDIA"),
        CityItem("kurnool",        "கர்நூல்",       "Kurnool",           "Andhra Pradesh", "India", "🇮🇳", 15.8281, 78.0373, 5.5, "INDIA"),
        CityItem("kakinada",       "காக்கிநாடா",  "Kakinada",          "Andhra Pradesh", "India", "🇮🇳", 16.9891, 82.2475, 5.5, "INDIA"),
        CityItem("warangal",       "வாரங்கல்",      "Warangal",          "Telangana",      "India", "🇮🇳", 17.9689, 79.5941, 5.5, "INDIA"),
        CityItem("nizamabad",      "நிஜாமாபாத்",   "Nizamabad",         "Telangana",      "India", "🇮🇳", 18.6725, 78.0941, 5.5, "INDIA"),
        CityItem("jaipur",         "ஜெய்ப்பூர்",    "Jaipur",            "Rajasthan",      "India", "🇮🇳", 26.9124, 75.7873, 5.5, "INDIA"),
        CityItem("jodhpur",        "ஜோத்பூர்",     "Jodhpur",           "Rajasthan",      "India", "🇮🇳", 26.2389, 73.0243, 5.5, "INDIA"),
        CityItem("udaipur",        "உதய்பூர்",     "Udaipur",           "Rajasthan",      "India", "🇮🇳", 24.5854, 73.7125, 5.5, "INDIA"),
        CityItem("lucknow",        "லக்னோ",          "Lucknow",          "Uttar Pradesh",  "India", "🇮🇳", 26.8467, 80.9462, 5.5, "INDIA"),
        CityItem("kanpur",         "கான்பூர்",      "Kanpur",            "Uttar Pradesh",  "India", "🇮🇳", 26.4499, 80.3319, 5.5, "INDIA"),
        CityItem("varanasi",       "வாரணாசி",       "Varanasi (Kashi)", "Uttar Pradesh",  "India", "🇮🇳", 25.3176, 82.9739, 5.5, "INDIA"),
        CityItem("agra",           "ஆக்ரா",          "Agra",             "Uttar Pradesh",  "India", "🇮🇳", 27.1767, 78.0081, 5.5, "INDIA"),
        CityItem("prayagraj",      "பிரயாக்ராஜ்",   "Prayagraj (Allahabad)","Uttar Pradesh","India","🇮🇳",25.4358,81.8463,5.5, "INDIA"),
        CityItem("chandigarh",     "சண்டிகர்",      "Chandigarh",        "Punjab/Haryana", "India", "🇮🇳", 30.7333, 76.7794, 5.5, "INDIA"),
        CityItem("amritsar",       "அமிர்தசரஸ்",  "Amritsar",          "Punjab",         "India", "🇮🇳", 31.6340, 74.8723, 5.5, "INDIA"),
        CityItem("ludhiana",       "லூதியானா",     "Ludhiana",          "Punjab",         "India", "🇮🇳", 30.9010, 75.8573, 5.5, "INDIA"),
        CityItem("patna",          "பாட்னா",        "Patna",            "Bihar",          "India", "🇮🇳", 25.5941, 85.1376, 5.5, "INDIA"),
        CityItem("gaya",           "கயா",            "Gaya",             "Bihar",          "India", "🇮🇳", 24.7914, 85.0002, 5.5, "INDIA"),
        CityItem("bhopal",         "போபால்",         "Bhopal",           "Madhya Pradesh", "India", "🇮🇳", 23.2599, 77.4126, 5.5, "INDIA"),
        CityItem("indore",         "இந்தூர்",        "Indore",           "Madhya Pradesh", "India", "🇮🇳", 22.7196, 75.8577, 5.5, "INDIA"),
        CityItem("gwalior",        "குவாலியர்",     "Gwalior",           "Madhya Pradesh", "India", "🇮🇳", 26.2183, 78.1828, 5.5, "INDIA"),
        CityItem("surat",          "சூரத்",          "Surat",             "Gujarat",       "India", "🇮🇳", 21.1702, 72.8311, 5.5, "INDIA"),
        CityItem("vadodara",       "வடோதரா",        "Vadodara (Baroda)", "Gujarat",      "India", "🇮🇳", 22.3072, 73.1812, 5.5, "INDIA"),
        CityItem("rajkot",         "ராஜ்கோட்",      "Rajkot",            "Gujarat",       "India", "🇮🇳", 22.3039, 70.8022, 5.5, "INDIA"),
        CityItem("bhubaneswar",    "புவனேசுவரம்",  "Bhubaneswar",       "Odisha",        "India", "🇮🇳", 20.2961, 85.8245, 5.5, "INDIA"),
        CityItem("cuttack",        "கட்டாக்",       "Cuttack",           "Odisha",        "India", "🇮🇳", 20.4625, 85.8828, 5.5, "INDIA"),
        CityItem("puri",           "பூரி",           "Puri",              "Odisha",        "India", "🇮🇳", 19.8135, 85.8312, 5.5, "INDIA"),
        CityItem("rourkela",       "ரவுர்கேலா",     "Rourkela",          "Odisha",        "India", "🇮🇳", 22.2604, 84.8536, 5.5, "INDIA"),
        CityItem("guwahati",       "குவஹாத்தி",    "Guwahati",          "Assam",         "India", "🇮🇳", 26.1445, 91.7362, 5.5, "INDIA"),
        CityItem("shillong",       "ஷில்லாங்",     "Shillong",          "Meghalaya",     "India", "🇮🇳", 25.5788, 91.8933, 5.5, "INDIA"),
        CityItem("agartala",       "அகர்தலா",       "Agartala",          "Tripura",       "India", "🇮🇳", 23.8315, 91.2868, 5.5, "INDIA"),
        CityItem("ranchi",         "ராஞ்சி",         "Ranchi",           "Jharkhand",     "India", "🇮🇳", 23.3441, 85.3096, 5.5, "INDIA"),
        CityItem("jamshedpur",     "ஜாம்ஷெட்பூர்", "Jamshedpur",       "Jharkhand",     "India", "🇮🇳", 22.8046, 86.2029, 5.5, "INDIA"),
        CityItem("raipur",         "ராய்ப்பூர்",   "Raipur",            "Chhattisgarh",  "India", "🇮🇳", 21.2514, 81.6296, 5.5, "INDIA"),
        CityItem("srinagar",       "ஸ்ரீநகர்",     "Srinagar",          "Jammu & Kashmir","India","🇮🇳", 34.0837, 74.7973, 5.5, "INDIA"),
        CityItem("jammu",          "ஜம்மு",          "Jammu",             "Jammu & Kashmir","India","🇮🇳", 32.7266, 74.8570, 5.5, "INDIA"),
        CityItem("shimla",         "சிம்லா",         "Shimla",            "Himachal Pradesh","India","🇮🇳", 31.1048, 77.1734, 5.5, "INDIA"),
        CityItem("dehradun",       "டேராடூன்",     "Dehradun",          "Uttarakhand",   "India", "🇮🇳", 30.3165, 78.0322, 5.5, "INDIA"),
        CityItem("haridwar",       "ஹரித்வார்",    "Haridwar",          "Uttarakhand",   "India", "🇮🇳", 29.9457, 78.1642, 5.5, "INDIA"),
        CityItem("panaji",         "பனாஜி",          "Panaji (Goa)",     "Goa",            "India", "🇮🇳", 15.4909, 73.8278, 5.5, "INDIA"),
        CityItem("port_blair",     "போர்ட் பிளேர்", "Port Blair",       "Andaman",        "India", "🇮🇳", 11.6234, 92.7265, 5.5, "INDIA"),

        // ══════════ SRI LANKA ══════════════════════════════════
        CityItem("colombo",        "கொழும்பு",      "Colombo",           "Western",       "Sri Lanka", "🇱🇰", 6.9271, 79.8612, 5.5, "SRILANKA"),
        CityItem("jaffna",         "யாழ்ப்பாணம்", "Jaffna",            "Northern",      "Sri Lanka", "🇱🇰", 9.6615, 80.0255, 5.5, "SRILANKA"),
        CityItem("kandy",          "கண்டி",          "Kandy",            "Central",       "Sri Lanka", "🇱🇰", 7.2906, 80.6337, 5.5, "SRILANKA"),
        CityItem("batticaloa",     "மட்டக்களப்பு", "Batticaloa",       "Eastern",       "Sri Lanka", "🇱🇰", 7.7310, 81.6747, 5.5, "SRILANKA"),
        CityItem("trincomalee",    "திருகோணமலை",   "Trincomalee",      "Eastern",       "Sri Lanka", "🇱🇰", 8.5874, 81.2152, 5.5, "SRILANKA"),
        CityItem("vavuniya",       "வவுனியா",        "Vavuniya",          "Northern",      "Sri Lanka", "🇱🇰", 8.7514, 80.4971, 5.5, "SRILANKA"),
        CityItem("galle",          "காலி",           "Galle",             "Southern",      "Sri Lanka", "🇱🇰", 6.0535, 80.2210, 5.5, "SRILANKA"),
        CityItem("negombo",        "நீர்கொழும்பு", "Negombo",           "Western",       "Sri Lanka", "🇱🇰", 7.2008, 79.8736, 5.5, "SRILANKA"),
        CityItem("nuwara_eliya",   "நுவரெலியா",      "Nuwara Eliya",     "Central",       "Sri Lanka", "🇱🇰", 6.9497, 80.7891, 5.5, "SRILANKA"),
        CityItem("matara",         "மாத்தறை",        "Matara",            "Southern",      "Sri Lanka", "🇱🇰", 5.9549, 80.5550, 5.5, "SRILANKA"),
        CityItem("anuradhapura",   "அனுராதபுரம்",  "Anuradhapura",     "North Central", "Sri Lanka", "🇱🇰", 8.3114, 80.4037, 5.5, "SRILANKA"),
        CityItem("badulla",        "பதுளை",          "Badulla",          "Uva",           "Sri Lanka", "🇱🇰", 6.9934, 81.0550, 5.5, "SRILANKA"),
        CityItem("kilinochchi",    "கிளிநொச்சி",    "Kilinochchi",       "Northern",      "Sri Lanka", "🇱🇰", 9.3803, 80.3770, 5.5, "SRILANKA"),
        CityItem("mannar",         "மன்னார்",        "Mannar",            "Northern",      "Sri Lanka", "🇱🇰", 8.9810, 79.9044, 5.5, "SRILANKA"),
        CityItem("mullaitivu",     "முல்லைத்தீவு", "Mullaitivu",        "Northern",      "Sri Lanka", "🇱🇰", 9.2671, 80.8142, 5.5, "SRILANKA"),
        CityItem("ratnapura",      "இரத்தினபுரி",   "Ratnapura",         "Sabaragamuwa",  "Sri Lanka", "🇱🇰", 6.6828, 80.4009, 5.5, "SRILANKA"),
        CityItem("kalmunai",       "கல்முனை",        "Kalmunai",          "Eastern",       "Sri Lanka", "🇱🇰", 7.4167, 81.8333, 5.5, "SRILANKA"),
        CityItem("point_pedro",    "பருத்தித்துறை", "Point Pedro",      "Northern",      "Sri Lanka", "🇱🇰", 9.8167, 80.2333, 5.5, "SRILANKA"),
        CityItem("chavakachcheri", "சாவகச்சேரி",  "Chavakachcheri",   "Northern",      "Sri Lanka", "🇱🇰", 9.6500, 80.1500, 5.5, "SRILANKA"),

        // ══════════ GULF / MIDDLE EAST ════════════════════════
        CityItem("dubai",          "துபாய்",          "Dubai",            "Dubai",          "UAE",       "🇦🇪", 25.2048,  55.2708, 4.0, "GULF"),
        CityItem("abu_dhabi",      "அபுதாபி",        "Abu Dhabi",         "Abu Dhabi",     "UAE",       "🇦🇪", 24.4539,  54.3773, 4.0, "GULF"),
        CityItem("sharjah",        "சார்ஜா",          "Sharjah",          "Sharjah",       "UAE",       "🇦🇪", 25.3463,  55.4209, 4.0, "GULF"),
        CityItem("ajman",          "அஜ்மான்",          "Ajman",            "Ajman",         "UAE",       "🇦🇪", 25.4052,  55.5136, 4.0, "GULF"),
        CityItem("ras_al_khaimah", "ராஸ் அல் கைமா",   "Ras Al Khaimah",   "RAK",           "UAE",       "🇦🇪", 25.7895,  55.9432, 4.0, "GULF"),
        CityItem("fujairah",       "புஜைரா",           "Fujairah",         "Fujairah",      "UAE",       "🇦🇪", 25.1288,  56.3265, 4.0, "GULF"),
        CityItem("al_ain",         "அல் அய்ன்",       "Al Ain",           "Abu Dhabi",     "UAE",       "🇦🇪", 24.2075,  55.7447, 4.0, "GULF"),
        CityItem("doha",           "தோஹா",             "Doha",             "Doha",          "Qatar",     "🇶🇦", 25.2854,  51.5310, 3.0, "GULF"),
        CityItem("al_wakrah",      "அல் வக்ரா",       "Al Wakrah",        "Al Wakrah",     "Qatar",     "🇶🇦", 25.1768,  51.6048, 3.0, "GULF"),
        CityItem("muscat",         "மஸ்கட்",           "Muscat",           "Muscat",        "Oman",      "🇴🇲", 23.5880,  58.3829, 4.0, "GULF"),
        CityItem("salalah",        "சலாலா",            "Salalah",          "Dhofar",        "Oman",      "🇴🇲", 17.0151,  54.0924, 4.0, "GULF"),
        CityItem("kuwait_city",    "குவைத் நகரம்",   "Kuwait City",      "Capital",       "Kuwait",    "🇰🇼", 29.3759,  47.9774, 3.0, "GULF"),
        CityItem("salmiya",        "சால்மியா",         "Salmiya",          "Hawalli",       "Kuwait",    "🇰🇼", 29.3344,  48.0772, 3.0, "GULF"),
        CityItem("manama",         "மனாமா",            "Manama",           "Capital",       "Bahrain",   "🇧🇭", 26.2285,  50.5860, 3.0, "GULF"),
        CityItem("riyadh",         "ரியாத்",           "Riyadh",           "Riyadh",        "Saudi Arabia","🇸🇦", 24.7136, 46.6753, 3.0, "GULF"),
        CityItem("jeddah",         "ஜெட்டா",           "Jeddah",           "Makkah",        "Saudi Arabia","🇸🇦", 21.4858, 39.1925, 3.0, "GULF"),
        CityItem("dammam",         "தம்மாம்",          "Dammam",           "Eastern",       "Saudi Arabia","🇸🇦", 26.4207, 50.0888, 3.0, "GULF"),
        CityItem("khobar",         "அல் கோபார்",      "Al Khobar",        "Eastern",       "Saudi Arabia","🇸🇦", 26.2172, 50.1971, 3.0, "GULF"),
        CityItem("jubail",         "ஜுபைல்",            "Jubail",           "Eastern",       "Saudi Arabia","🇸🇦", 27.0112, 49.6582, 3.0, "GULF"),

        // ══════════ SOUTHEAST ASIA ════════════════════════════
        CityItem("singapore",      "சிங்கப்பூர்",     "Singapore",        "Singapore",     "Singapore",  "🇸🇬", 1.3521, 103.8198, 8.0, "ASIA"),
        CityItem("kualalumpur",    "கோலாலம்பூர்",    "Kuala Lumpur",     "Federal",        "Malaysia",  "🇲🇾", 3.1390, 101.6869, 8.0, "ASIA"),
        CityItem("penang",         "பினாங்கு",        "George Town (Penang)","Penang",    "Malaysia",  "🇲🇾", 5.4141, 100.3288, 8.0, "ASIA"),
        CityItem("johor_bahru",    "ஜோகூர் பாரு",     "Johor Bahru",      "Johor",          "Malaysia",  "🇲🇾", 1.4927, 103.7414, 8.0, "ASIA"),
        CityItem("ipoh",           "ஈப்போ",           "Ipoh",             "Perak",          "Malaysia",  "🇲🇾", 4.5975, 101.0901, 8.0, "ASIA"),
        CityItem("melaka",         "மலாக்கா",         "Melaka",           "Melaka",         "Malaysia",  "🇲🇾", 2.1896, 102.2501, 8.0, "ASIA"),
        CityItem("klang",          "கிள்ளான்",        "Klang",            "Selangor",       "Malaysia",  "🇲🇾", 3.0449, 101.4456, 8.0, "ASIA"),
        CityItem("petaling_jaya",  "பெட்டாலிங் ஜெயா","Petaling Jaya",   "Selangor",       "Malaysia",  "🇲🇾", 3.1073, 101.6067, 8.0, "ASIA"),
        CityItem("bangkok",        "பாங்காக்",         "Bangkok",          "Central",        "Thailand",  "🇹🇭", 13.7563, 100.5018, 7.0, "ASIA"),
        CityItem("phuket",         "புகெட்",           "Phuket",           "Southern",       "Thailand",  "🇹🇭", 7.8804,  98.3923,  7.0, "ASIA"),
        CityItem("jakarta",        "ஜகார்த்தா",      "Jakarta",          "Java",           "Indonesia", "🇮🇩", -6.2088, 106.8456, 7.0, "ASIA"),
        CityItem("bali",           "பாலி",             "Bali (Denpasar)", "Bali",           "Indonesia", "🇮🇩", -8.6705, 115.2126, 8.0, "ASIA"),
        CityItem("medan",          "மேடான்",           "Medan",           "North Sumatra",  "Indonesia", "🇮🇩",  3.5952,  98.6722, 7.0, "ASIA"),
        CityItem("manila",         "மணிலா",            "Manila",          "Luzon",         "Philippines","🇵🇭", 14.5995, 120.9842, 8.0, "ASIA"),
        CityItem("ho_chi_minh",    "ஹோ சி மின்",       "Ho Chi Minh City","Southern",      "Vietnam",   "🇻🇳", 10.8231, 106.6297, 7.0, "ASIA"),
        CityItem("yangon",         "யங்கோன்",         "Yangon",           "Yangon",         "Myanmar",   "🇲🇲", 16.8661,  96.1951, 6.5, "ASIA"),

        // ══════════ EAST ASIA ═══════════════════════════════
        CityItem("tokyo",          "டோக்கியோ",        "Tokyo",            "Kanto",          "Japan",      "🇯🇵",35.6762, 139.6503, 9.0, "ASIA"),
        CityItem("osaka",          "ஒசாகா",            "Osaka",            "Kansai",         "Japan",      "🇯🇵",34.6937, 135.5023, 9.0, "ASIA"),
        CityItem("seoul",          "சியோல்",           "Seoul",            "Capital",        "South Korea","🇰🇷",37.5665, 126.9780, 9.0, "ASIA"),
        CityItem("hong_kong",      "ஹாங்காங்",       "Hong Kong",        "SAR",            "Hong Kong",  "🇭🇰",22.3193, 114.1694, 8.0, "ASIA"),
        CityItem("taipei",         "தாய்ப்பே",          "Taipei",           "Northern",       "Taiwan",     "🇹🇼",25.0330, 121.5654, 8.0, "ASIA"),
        CityItem("beijing",        "பெய்ஜிங்",        "Beijing",          "Capital",        "China",      "🇨🇳",39.9042, 116.4074, 8.0, "ASIA"),
        CityItem("shanghai",       "ஷாங்காய்",       "Shanghai",         "East",           "China",      "🇨🇳",31.2304, 121.4737, 8.0, "ASIA"),

        // ══════════ NORTH AMERICA ═══════════════════════════
        CityItem("new_york",       "நியூயார்க்",       "New York City",    "NY",             "USA",       "🇺🇸",40.7128,  -74.0060,  -5.0, "USA_CANADA"),
        CityItem("san_jose",       "சான் ஜோஸ்",     "San Jose (Silicon Valley)","CA",     "USA",       "🇺🇸",37.3382,  -121.8863, -8.0, "USA_CANADA"),
        CityItem("san_francisco",  "சான் பிரான்சிஸ்கோ","San Francisco",  "CA",             "USA",       "🇺🇸",37.7749, -122.4194, -8.0, "USA_CANADA"),
        CityItem("los_angeles",    "லாஸ் ஏஞ்சல்ஸ்","Los Angeles",        "CA",             "USA",       "🇺🇸",34.0522, -118.2437, -8.0, "USA_CANADA"),
        CityItem("san_diego",      "சான் டியேகோ",   "San Diego",        "CA",             "USA",       "🇺🇸",32.7157, -117.1611, -8.0, "USA_CANADA"),
        CityItem("sacramento",     "சாக்ரமெண்டோ",  "Sacramento",       "CA",             "USA",       "🇺🇸",38.5816, -121.4944, -8.0, "USA_CANADA"),
        CityItem("seattle",        "சியாட்டில்",      "Seattle",          "WA",             "USA",       "🇺🇸",47.6062, -122.3321, -8.0, "USA_CANADA"),
        CityItem("chicago",        "சிகாகோ",          "Chicago",          "IL",             "USA",       "🇺🇸",41.8781,  -87.6298,  -6.0, "USA_CANADA"),
        CityItem("dallas",         "டல்லாஸ்",        "Dallas-Fort Worth","TX",             "USA",       "🇺🇸",32.7767,  -96.7970,  -6.0, "USA_CANADA"),
        CityItem("houston",        "ஹூஸ்டன்",        "Houston",          "TX",             "USA",       "🇺🇸",29.7604,  -95.3698,  -6.0, "USA_CANADA"),
        CityItem("austin",         "ஆஸ்டின்",         "Austin",           "TX",             "USA",       "🇺🇸",30.2672,  -97.7431,  -6.0, "USA_CANADA"),
        CityItem("atlanta",        "அட்லாண்டா",     "Atlanta",          "GA",             "USA",       "🇺🇸",33.7490,  -84.3880,  -5.0, "USA_CANADA"),
        CityItem("washington_dc",  "வாஷிங்டன் டி.சி.","Washington D.C.",  "DC",             "USA",       "🇺🇸",38.9072,  -77.0369,  -5.0, "USA_CANADA"),
        CityItem("boston",         "பாஸ்டன்",         "Boston",           "MA",             "USA",       "🇺🇸",42.3601,  -71.0589,  -5.0, "USA_CANADA"),
        CityItem("edison",         "எடிசன்",           "Edison (New Jersey)","NJ",          "USA",       "🇺🇸",40.5187,  -74.4121,  -5.0, "USA_CANADA"),
        CityItem("jersey_city",    "ஜெர்சி சிட்டி",  "Jersey City",      "NJ",             "USA",       "🇺🇸",40.7178,  -74.0431,  -5.0, "USA_CANADA"),
        CityItem("philadelphia",   "பிலடெல்பியா",   "Philadelphia",     "PA",             "USA",       "🇺🇸",39.9526,  -75.1652,  -5.0, "USA_CANADA"),
        CityItem("pittsburgh",     "பிட்ஸ்பர்க்",   "Pittsburgh",       "PA",             "USA",       "🇺🇸",40.4406,  -79.9959,  -5.0, "USA_CANADA"),
        CityItem("detroit",        "டெட்ராய்ட்",     "Detroit",          "MI",             "USA",       "🇺🇸",42.3314,  -83.0458,  -5.0, "USA_CANADA"),
        CityItem("minneapolis",    "மின்னியாபோலிஸ்","Minneapolis",       "MN",            "USA",       "🇺🇸",44.9778,  -93.2650,  -6.0, "USA_CANADA"),
        CityItem("denver",         "டென்வர்",         "Denver",           "CO",             "USA",       "🇺🇸",39.7392, -104.9903, -7.0, "USA_CANADA"),
        CityItem("phoenix",        "பீனிக்ஸ்",        "Phoenix",          "AZ",             "USA",       "🇺🇸",33.4484, -112.0740, -7.0, "USA_CANADA"),
        CityItem("las_vegas",      "லாஸ் வேகாஸ்",  "Las Vegas",        "NV",             "USA",       "🇺🇸",36.1699, -115.1398, -8.0, "USA_CANADA"),
        CityItem("miami",          "மியாமி",           "Miami",            "FL",             "USA",       "🇺🇸",25.7617,  -80.1918,  -5.0, "USA_CANADA"),
        CityItem("orlando",        "ஆர்லாண்டோ",     "Orlando",          "FL",             "USA",       "🇺🇸",28.5383,  -81.3792,  -5.0, "USA_CANADA"),
        CityItem("tampa",          "டம்பா",            "Tampa",            "FL",             "USA",       "🇺🇸",27.9506,  -82.4572,  -5.0, "USA_CANADA"),
        CityItem("charlotte",      "சார்லட்",         "Charlotte",        "NC",             "USA",       "🇺🇸",35.2271,  -80.8431,  -5.0, "USA_CANADA"),
        CityItem("raleigh",        "ராலி",             "Raleigh-Durham",   "NC",             "USA",       "🇺🇸",35.7796,  -78.6382,  -5.0, "USA_CANADA"),
        CityItem("nashville",      "நாஷ்வில்",       "Nashville",        "TN",             "USA",       "🇺🇸",36.1627,  -86.7816,  -6.0, "USA_CANADA"),
        CityItem("columbus",       "கொலம்பஸ்",      "Columbus",         "OH",             "USA",       "🇺🇸",39.9612,  -82.9988,  -5.0, "USA_CANADA"),
        CityItem("cincinnati",     "சின்சினாட்டி",  "Cincinnati",       "OH",             "USA",       "🇺🇸",39.1031,  -84.5120,  -5.0, "USA_CANADA"),
        CityItem("indianapolis",   "இண்டியானாபோலிஸ்","Indianapolis",  "IN",             "USA",       "🇺🇸",39.7684,  -86.1581,  -5.0, "USA_CANADA"),
        CityItem("portland",       "போர்ட்லேண்ட்",  "Portland",         "OR",             "USA",       "🇺🇸",45.5152, -122.6784, -8.0, "USA_CANADA"),
        CityItem("salt_lake",      "சால்ட் லேக்",  "Salt Lake City",   "UT",             "USA",       "🇺🇸",40.7608, -111.8910, -7.0, "USA_CANADA"),
        CityItem("honolulu",       "ஹொனலுலு",         "Honolulu",         "HI",             "USA",       "🇺🇸",21.3069, -157.8583, -10.0, "USA_CANADA"),
        CityItem("toronto",        "டொராண்டோ",       "Toronto",          "ON",             "Canada",    "🇨🇦",43.6532,  -79.3832,  -5.0, "USA_CANADA"),
        CityItem("scarborough",    "ஸ்கார்பரோ",     "Scarborough/Markham","ON",          "Canada",    "🇨🇦",43.7764,  -79.2318,  -5.0, "USA_CANADA"),
        CityItem("mississauga",    "மிசிசாகா",        "Mississauga/Brampton","ON",          "Canada",    "🇨🇦",43.5890,  -79.6441,  -5.0, "USA_CANADA"),
        CityItem("vancouver",      "வான்கூவர்",     "Vancouver",        "BC",             "Canada",    "🇨🇦",49.2827, -123.1207, -8.0, "USA_CANADA"),
        CityItem("montreal",       "மான்ட்ரியல்",  "Montreal",         "QC",             "Canada",    "🇨🇦",45.5017,  -73.5673,  -5.0, "USA_CANADA"),
        CityItem("calgary",        "கல்கரி",           "Calgary",          "AB",             "Canada",    "🇨🇦",51.0447, -114.0719, -7.0, "USA_CANADA"),
        CityItem("edmonton",       "எட்மண்டன்",      "Edmonton",         "AB",             "Canada",    "🇨🇦",53.5461, -113.4938, -7.0, "USA_CANADA"),
        CityItem("ottawa",         "ஒட்டாவா",         "Ottawa",           "ON",             "Canada",    "🇨🇦",45.4215,  -75.6972,  -5.0, "USA_CANADA"),

        // ══════════ EUROPE ══════════════════════════════════
        CityItem("london",         "லண்டன்",           "London",           "England",        "United Kingdom","🇬🇧",51.5074, -0.1278, 0.0, "EUROPE"),
        CityItem("birmingham",     "பர்மிங்காம்",    "Birmingham",       "England",        "United Kingdom","🇬🇧",52.4862, -1.8904, 0.0, "EUROPE"),
        CityItem("manchester",     "மான்செஸ்டர்",   "Manchester",       "England",        "United Kingdom","🇬🇧",53.4808, -2.2426, 0.0, "EUROPE"),
        CityItem("leicester",      "லெய்செஸ்டர்",   "Leicester",        "England",        "United Kingdom","🇬🇧",52.6369, -1.1398, 0.0, "EUROPE"),
        CityItem("leeds",          "லீட்ஸ்",           "Leeds",            "England",        "United Kingdom","🇬🇧",53.8008, -1.5491, 0.0, "EUROPE"),
        CityItem("glasgow",        "கிளாஸ்கோ",        "Glasgow",          "Scotland",       "United Kingdom","🇬🇧",55.8642, -4.2518, 0.0, "EUROPE"),
        CityItem("edinburgh",      "எடின்பரோ",        "Edinburgh",        "Scotland",       "United Kingdom","🇬🇧",55.9533, -3.1883, 0.0, "EUROPE"),
        CityItem("liverpool",      "லிவர்பூல்",       "Liverpool",        "England",        "United Kingdom","🇬🇧",53.4084, -2.9916, 0.0, "EUROPE"),
        CityItem("cardiff",        "கார்டிஃப்",      "Cardiff",          "Wales",          "United Kingdom","🇬🇧",51.4816, -3.1791, 0.0, "EUROPE"),
        CityItem("belfast",        "பெல்ஃபாஸ்ட்",     "Belfast",          "Northern Ireland","United Kingdom","🇬🇧",54.5973, -5.9301, 0.0, "EUROPE"),
        CityItem("dublin",         "டப்ளின்",          "Dublin",           "Leinster",       "Ireland",   "🇮🇪",53.3498,  -6.2603,  0.0, "EUROPE"),
        CityItem("paris",          "பாரிஸ்",           "Paris",            "Ile-de-France",  "France",    "🇫🇷",48.8566, 2.3522, 1.0, "EUROPE"),
        CityItem("lyon",           "லியோன்",           "Lyon",             "Auvergne",       "France",    "🇫🇷",45.7640, 4.8357, 1.0, "EUROPE"),
        CityItem("marseille",      "மார்சைய்",      "Marseille",        "Provence",       "France",    "🇫🇷",43.2965, 5.3698, 1.0, "EUROPE"),
        CityItem("berlin",         "பெர்லின்",         "Berlin",           "Berlin",         "Germany",   "🇩🇪",52.5200, 13.4050, 1.0, "EUROPE"),
        CityItem("frankfurt",      "பிராங்பேர்ட்",  "Frankfurt",        "Hesse",          "Germany",   "🇩🇪",50.1109, 8.6821, 1.0, "EUROPE"),
        CityItem("munich",         "மியூனிக்",        "Munich",           "Bavaria",        "Germany",   "🇩🇪",48.1351, 11.5820, 1.0, "EUROPE"),
        CityItem("stuttgart",      "ஸ்டட்கார்ட்",   "Stuttgart",        "Baden-Wurttemberg","Germany","🇩🇪",48.7758, 9.1829, 1.0, "EUROPE"),
        CityItem("amsterdam",      "ஆம்ஸ்டர்டாம்",  "Amsterdam",        "North Holland",  "Netherlands","🇳🇱",52.3676, 4.9041, 1.0, "EUROPE"),
        CityItem("rotterdam",      "ரோட்டர்டாம்",   "Rotterdam",        "South Holland",  "Netherlands","🇳🇱",51.9244, 4.4777, 1.0, "EUROPE"),
        CityItem("the_hague",      "தி ஹேக்",         "The Hague",        "South Holland",  "Netherlands","🇳🇱",52.0705, 4.3007, 1.0, "EUROPE"),
        CityItem("brussels",       "பிரஸ்ஸல்ஸ்",    "Brussels",         "Brussels",       "Belgium",   "🇧🇪",50.8503, 4.3517, 1.0, "EUROPE"),
        CityItem("antwerp",        "ஆண்ட்வெர்ப்",   "Antwerp",          "Flanders",       "Belgium",   "🇧🇪",51.2194, 4.4025, 1.0, "EUROPE"),
        CityItem("zurich",         "சூரிச்",           "Zurich",           "Zurich",         "Switzerland","🇨🇭",47.3769, 8.5417, 1.0, "EUROPE"),
        CityItem("geneva",         "ஜெனீவா",            "Geneva",           "Geneva",         "Switzerland","🇨🇭",46.2044, 6.1432, 1.0, "EUROPE"),
        CityItem("vienna",         "வியன்னா",           "Vienna",           "Vienna",         "Austria",   "🇦🇹",48.2082, 16.3738, 1.0, "EUROPE"),
        CityItem("rome",           "ரோம்",               "Rome",             "Lazio",          "Italy",     "🇮🇹",41.9028, 12.4964, 1.0, "EUROPE"),
        CityItem("milan",          "மிலன்",              "Milan",           "Lombardy",       "Italy",     "🇮🇹",45.4642, 9.1900, 1.0, "EUROPE"),
        CityItem("madrid",         "மாட்ரிட்",         "Madrid",          "Madrid",         "Spain",     "🇪🇸",40.4168, -3.7038, 1.0, "EUROPE"),
        CityItem("barcelona",      "பார்சிலோனா",      "Barcelona",        "Catalonia",      "Spain",     "🇪🇸",41.3851, 2.1734, 1.0, "EUROPE"),
        CityItem("lisbon",         "லிஸ்பன்",           "Lisbon",           "Lisbon",         "Portugal",  "🇵🇹",38.7223, -9.1393, 0.0, "EUROPE"),
        CityItem("stockholm",      "ஸ்டாக்ஹோம்",      "Stockholm",       "Stockholm",       "Sweden",    "🇸🇪",59.3293, 18.0686, 1.0, "EUROPE"),
        CityItem("oslo",           "ஒஸ்லோ",              "Oslo",             "Oslo",           "Norway",    "🇳🇴",59.9139, 10.7522, 1.0, "EUROPE"),
        CityItem("copenhagen",     "கோபன்ஹேகன்",     "Copenhagen",       "Capital",        "Denmark",   "🇩🇰",55.6761, 12.5683, 1.0, "EUROPE"),
        CityItem("helsinki",       "ஹெல்சிங்கி",      "Helsinki",         "Uusimaa",        "Finland",   "🇫🇮",60.1699, 24.9384, 2.0, "EUROPE"),
        CityItem("warsaw",         "வார்சா",           "Warsaw",           "Mazovia",        "Poland",    "🇵🇱",52.2297, 21.0122, 1.0, "EUROPE"),
        CityItem("prague",         "ப்ராக்",           "Prague",           "Prague",         "Czech Republic","🇨🇿",50.0755, 14.4378, 1.0, "EUROPE"),
        CityItem("athens",         "ஏதென்ஸ்",         "Athens",           "Attica",         "Greece",    "🇬🇷",37.9838, 23.7275, 2.0, "EUROPE"),

        // ══════════ AUSTRALASIA ══════════════════════════════
        CityItem("sydney",         "சிட்னி",           "Sydney",           "NSW",            "Australia", "🇦🇺",-33.8688, 151.2093, 10.0, "AUSTRALIA"),
        CityItem("melbourne",      "மெல்போர்ன்",      "Melbourne",        "VIC",            "Australia", "🇦🇺",-37.8136, 144.9631, 10.0, "AUSTRALIA"),
        CityItem("brisbane",       "பிரிஸ்பேன்",      "Brisbane",         "QLD",            "Australia", "🇦🇺",-27.4698, 153.0251, 10.0, "AUSTRALIA"),
        CityItem("perth",          "பெர்த்",            "Perth",            "WA",             "Australia", "🇦🇺",-31.9505, 115.8605,  8.0, "AUSTRALIA"),
        CityItem("adelaide",       "அடிலெய்டு",       "Adelaide",         "SA",             "Australia", "🇦🇺",-34.9285, 138.6007,  9.5, "AUSTRALIA"),
        CityItem("canberra",       "கான்பெர்ரா",       "Canberra",         "ACT",            "Australia", "🇦🇺",-35.2809, 149.1300, 10.0, "AUSTRALIA"),
        CityItem("gold_coast",     "கோல்ட் கோஸ்ட்","Gold Coast",        "QLD",            "Australia", "🇦🇺",-28.0167, 153.4000, 10.0, "AUSTRALIA"),
        CityItem("hobart",         "ஹோபார்ட்",        "Hobart",           "TAS",            "Australia", "🇦🇺",-42.8821, 147.3272, 10.0, "AUSTRALIA"),
        CityItem("darwin",         "டார்வின்",          "Darwin",           "NT",             "Australia", "🇦🇺",-12.4634, 130.8456,  9.5, "AUSTRALIA"),
        CityItem("auckland",       "ஆக்லாந்து",       "Auckland",         "North Island",   "New Zealand","🇳🇿",-36.8485, 174.7633, 12.0, "AUSTRALIA"),
        CityItem("wellington",     "வெல்லிங்டன்",    "Wellington",       "North Island",   "New Zealand","🇳🇿",-41.2865, 174.7762, 12.0, "AUSTRALIA"),
        CityItem("christchurch",   "கிறைஸ்ட்சர்ச்", "Christchurch",      "South Island",   "New Zealand","🇳🇿",-43.5321, 172.6362, 12.0, "AUSTRALIA"),
        CityItem("suva",           "சுவா",              "Suva",             "Central",        "Fiji",       "🇫🇯",-18.1416, 178.4419, 12.0, "AUSTRALIA"),

        // ══════════ INDIAN OCEAN ══════════════════════
        CityItem("port_louis",     "போர்ட் லூயிஸ்",  "Port Louis",       "Port Louis",     "Mauritius", "🇲🇺",-20.1609,  57.5012,  4.0, "WORLD"),
        CityItem("curepipe",       "குரேபிப்",         "Curepipe",         "Plaines Wilhems","Mauritius", "🇲🇺",-20.3167,  57.5167,  4.0, "WORLD"),
        CityItem("saint_denis",    "செயிண்ட்-டெனிஸ்","Saint-Denis",      "Reunion",        "France",    "🇷🇪",-20.8821,  55.4507,  4.0, "WORLD"),

        // ══════════ AFRICA / CARIBBEAN ══════════════════════════════════
        CityItem("johannesburg",   "ஜோகன்னஸ்பர்க்",   "Johannesburg",     "Gauteng",        "South Africa","🇿🇦",-26.2041, 28.0473, 2.0, "WORLD"),
        CityItem("durban",         "டர்பன்",            "Durban",           "KwaZulu-Natal",  "South Africa","🇿🇦",-29.8587, 31.0218, 2.0, "WORLD"),
        CityItem("cape_town",      "கேப் டவுன்",       "Cape Town",        "Western Cape",   "South Africa","🇿🇦",-33.9249, 18.4241, 2.0, "WORLD"),
        CityItem("nairobi",        "நைரோபி",            "Nairobi",          "Nairobi",        "Kenya",     "🇰🇪",-1.2921,  36.8219, 3.0, "WORLD"),
        CityItem("dar_es_salaam",  "டார் எஸ் சலாம்", "Dar es Salaam",    "Coast",          "Tanzania",  "🇹🇿",-6.7924,  39.2083, 3.0, "WORLD"),
        CityItem("victoria_seychelles","விக்டோரியா","Victoria",          "Mahe",           "Seychelles","🇸🇨",-4.6191,  55.4513, 4.0, "WORLD"),
        CityItem("georgetown_guyana","ஜார்ஜ்டவுன்","Georgetown",         "Demerara",       "Guyana",    "🇬🇾",6.8013, -58.1551, -4.0, "WORLD"),
        CityItem("paramaribo",     "பரமரிபோ",          "Paramaribo",       "Paramaribo",     "Suriname",  "🇸🇷",5.8520, -55.2038, -3.0, "WORLD"),
        CityItem("port_of_spain",  "போர்ட் ஆஃப் ஸ்பெயின்","Port of Spain","St. George",    "Trinidad and Tobago","🇹🇹",10.6549,-61.5019,-4.0, "WORLD"),
        CityItem("cairo",          "கெய்ரோ",            "Cairo",           "Cairo",          "Egypt",     "🇪🇬", 30.0444, 31.2357, 2.0, "WORLD"),

        // ══════════ LATIN AMERICA ═══════════════════════════
        CityItem("sao_paulo",      "சாவோ பாலோ",      "Sao Paulo",        "SP",             "Brazil",    "🇧🇷",-23.5505, -46.6333, -3.0, "WORLD"),
        CityItem("buenos_aires",   "பியூனஸ் அயர்ஸ்", "Buenos Aires",    "Federal",        "Argentina", "🇦🇷",-34.6037, -58.3816, -3.0, "WORLD")
    )

    /**
     * Must stay declared below ALL, because object properties initialize top to bottom and ALL
     * would not yet be set if this ran first. The value is computed once. It requires an entry
     * whose id equals "chennai" exactly, case included, unlike findById, which ignores case. If
     * that entry is removed or its id is renamed, first throws NoSuchElementException while the
     * object is initializing. The object is then unusable, and findById loses its fallback as
     * well.
     */
    val DEFAULT_CITY: CityItem = ALL.first { it.id == "chennai" }

    /** Search by Tamil or English name, region, country or id, optionally within a category. */
    fun search(query: String, category: String = "ALL"): List<CityItem> {
        // Normalizes only the query, not the category. Surrounding whitespace is removed and the
        // text is lowercased with Kotlin's locale-independent lowercase. For example, "  Dubai "
        // becomes "dubai". A query made only of spaces trims to an empty string, which then
        // matches every city in the chosen category. Inner spaces are kept, so "abu dhabi" still
        // has to appear as that exact substring in one of the searched fields.
        val q = query.trim().lowercase()
        // Walks every entry of ALL once per call and returns a new list in ALL's order. A query
        // that matches nothing returns an empty list rather than null. The category test and the
        // text test are both evaluated for each city before they are combined at the end of the
        // lambda.
        return ALL.filter { city ->
            val matchesCat = category == "ALL" || city.category == category
            // A city matches if the query is a substring of any of five fields: Tamil name,
            // English name, region, country or id. Each field is lowercased before comparing,
            // which has no effect on Tamil script but lets "CHENNAI" and "chennai" both match.
            // Because matching is by substring, broad queries catch many rows. For example,
            // "india" matches every entry whose country is "India", including all "TN" ones, and
            // "ca" matches the region "CA" as well as names such as "Jamaica" if present. A query
            // written in Tamil can still match a Tamil name, since Tamil names are searched too.
            val matchesQ   = q.isEmpty() ||
                city.nameTamil.lowercase().contains(q) ||
                city.nameEnglish.lowercase().contains(q) ||
                city.region.lowercase().contains(q) ||
                city.country.lowercase().contains(q) ||
                city.id.lowercase().contains(q)
            // Both tests must hold. So search("", "ALL") returns every city, while search("",
            // "GULF") returns only entries tagged "GULF". The category argument is compared
            // without trimming or case folding, so "gulf" or " GULF" matches no entry and yields
            // an empty list whatever the query. For example, search("chennai", "INDIA") is empty
            // because Chennai is tagged "TN", whereas search("chennai", "TN") returns it.
            matchesCat && matchesQ
        }
    }

    /** Find a city by its ID string, ignoring case. Falls back to Chennai. */
    fun findById(id: String): CityItem =
        ALL.firstOrNull { it.id.equals(id, ignoreCase = true) } ?: DEFAULT_CITY
}
