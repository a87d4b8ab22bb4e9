package model

import kotlinx.serialization.Serializable

// Sections of the server's reply that no view reads yet: kept so that HoroscopeResponse decodes them.

@Serializable
class YogaItem

@Serializable
class DoshaInfo

@Serializable
class PredictionsData

@Serializable
class PanchangamExtra

@Serializable
class ErasData

@Serializable
class SpecialLagnas

@Serializable
class FunctionalRoles

@Serializable
class JaiminiKaraka

@Serializable
class DoshaTableItem

@Serializable
class VastuGuide

@Serializable
class TransitData

@Serializable
class RemediesData

@Serializable
class BhinnaCell
