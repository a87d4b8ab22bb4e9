package theme

// The lower-case names the views import; a file of their own, since the JVM getters of
// royalMaroon and RoyalMaroon would clash in one file class.
val royalMaroon = RoyalMaroon
val darkMaroon = DarkMaroon
val crimsonRed = CrimsonRed
val templeGold = TempleGold
val amberAccent = AmberAccent
val softGoldBg = SoftGoldBg
val emeraldGreen = EmeraldGreen
val textDark = TextDark
val textMuted = TextMuted
val SaffronAccent = AmberAccent
