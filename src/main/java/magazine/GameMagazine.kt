package magazine

import com.cyranex.gcouponplay.domain.gameMagazine.ShortTemplate
import com.cyranex.gcouponplay.domain.gameMagazine.Type

/**
 * A game's magazine at RTDB "game_magazine/{gameId}" (the view model once called it Magazine).
 * Every property has a default, so it builds with no arguments for the database mapping.
 */
data class GameMagazine(
    var summary: String = "",
    var content: String = "",
    var directLinkUrl: String = "",         // opened by the install button when not empty
    var installButtonText: String = "",
    var screenProps: MagazineScreenProps = MagazineScreenProps(),
    var cards: List<MagazineCard> = listOf()
)

data class MagazineScreenProps(
    var tabs: List<MagazineTab> = listOf()
)

data class MagazineTab(
    var title: String = "",
    var type: Type = Type.GameInfo
)

data class MagazineCard(
    var template: ShortTemplate = ShortTemplate.Default,
    var title: String = "",
    var content: String = ""
)
