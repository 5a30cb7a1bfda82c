{"data":[
{"appname":"Beat Maker","appurl":"market://details?id=example.beatmaker","applogo":"https://apps.example/logos/beatmaker.png","pname":"example.beatmaker"},
{"appname":"Electro Music Drums","appurl":"market://details?id=pelbelix.elctromusicdrums","applogo":"https://apps.example/logos/drums.png","pname":"pelbelix.elctromusicdrums"},
{"appname":"Piano Keys","appurl":"market://details?id=example.pianokeys","applogo":"https://apps.example/logos/pianokeys.png","pname":"example.pianokeys"},
{"appname":"Guitar Chords","appurl":"market://details?id=example.guitarchords","applogo":"https://apps.example/logos/guitarchords.png","pname":"example.guitarchords"}
]}
