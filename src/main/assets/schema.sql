create table appinfo(app_id text, brandname text, member1name text, marketed_by text, assemblyname text, prabhagno text, contactno text, is_survey integer, data_server_url text, symbol text);
insert into appinfo values('37417', 'Election', '', '', '', '', '', 0, '', '');
create table activation(activated integer, activation_key text, activation_type integer, blocked integer, device_id text, username text, email_id text, contactno text, candidate_name text, updated integer);
insert into activation values(0, '', 0, 0, '', '', '', '', '', 0);
create table languages(id integer, description text, prefix text, label_column text, selected integer);
insert into languages values(1, 'मराठी', 'l', 'name_marathi', 1), (2, 'हिंदी', 'l', 'name_hindi', 0), (3, 'English', 'e', 'name_english', 0);
create table parts(assembly_no integer, part_no integer, l_list_description text, e_list_description text, dataversion integer, server_dataversion integer);
create table voters(assembly_no integer, part_no integer, sr_no integer, card_no text, first_name text, middle_name text, last_name text, e_first_name text, e_middle_name text, e_last_name text, sex text, age integer, house_no text, address text, mobno1 text, cast_name text, profession_name text, demands text);
create table professions(profession_name text, e_profession_name text);
insert into professions values('शेतकरी', 'Farmer'), ('व्यापारी', 'Trader'), ('नोकरी', 'Service'), ('विद्यार्थी', 'Student'), ('गृहिणी', 'Homemaker');
create table new_voters(name text, village text, mobile_no text);
create table labels(key text, name_marathi text, name_hindi text, name_english text);
insert into labels values
('search', 'शोधा', 'खोजें', 'Search'),
('lists', 'याद्या', 'सूचियाँ', 'Lists'),
('survey', 'सर्वेक्षण', 'सर्वेक्षण', 'Survey'),
('charts', 'तक्ते', 'चार्ट', 'Charts'),
('other', 'इतर', 'अन्य', 'Other'),
('language', 'भाषा', 'भाषा', 'Language'),
('total', 'एकूण', 'कुल', 'Total'),
('assembly', 'विधानसभा', 'विधानसभा', 'Assembly'),
('advance_search', 'प्रगत शोध', 'उन्नत खोज', 'Advance Search'),
('download_list', 'यादी डाउनलोड', 'सूची डाउनलोड', 'Download List'),
('update_list', 'यादी अद्ययावत', 'सूची अपडेट', 'Update List'),
('sms_settings', 'एसएमएस सेटिंग', 'एसएमएस सेटिंग', 'SMS Settings'),
('print_setting', 'प्रिंट सेटिंग', 'प्रिंट सेटिंग', 'Print Setting'),
('photo', 'फोटो', 'फोटो', 'Photos'),
('backup', 'बॅकअप', 'बैकअप', 'Backup'),
('restore', 'रिस्टोअर', 'रिस्टोर', 'Restore'),
('re-activate', 'पुन्हा सक्रिय करा', 'पुनः सक्रिय करें', 'Re-activate'),
('tc', 'अटी व शर्ती', 'नियम और शर्तें', 'Terms & Conditions'),
('symbol', 'निशाणी', 'चुनाव चिह्न', 'Symbol'),
('help', 'मदत', 'सहायता', 'Help'),
('surname', 'आडनाव', 'उपनाम', 'Surname'),
('address', 'पत्ता', 'पता', 'Address'),
('caste', 'जात', 'जाति', 'Caste'),
('profession', 'व्यवसाय', 'व्यवसाय', 'Profession'),
('part', 'भाग', 'भाग', 'Part'),
('voter_survey', 'मतदार सर्वेक्षण', 'मतदाता सर्वेक्षण', 'Voter Survey'),
('new_voters', 'नवीन मतदार', 'नए मतदाता', 'New Voters'),
('save_location', 'स्थान जतन करा', 'स्थान सहेजें', 'Save Location'),
('location_history', 'स्थान इतिहास', 'स्थान इतिहास', 'Location History'),
('sex', 'लिंग', 'लिंग', 'Sex'),
('male', 'पुरुष', 'पुरुष', 'Male'),
('female', 'स्त्री', 'महिला', 'Female'),
('age', 'वय', 'आयु', 'Age'),
('all', 'सर्व', 'सभी', 'All'),
('card_no', 'ओळखपत्र क्र.', 'पहचान पत्र सं.', 'Card No'),
('house_no', 'घर क्र.', 'मकान सं.', 'House No'),
('mobile', 'मोबाईल', 'मोबाइल', 'Mobile'),
('demands', 'मागण्या', 'मांगें', 'Demands'),
('save', 'जतन करा', 'सहेजें', 'Save'),
('add', 'जोडा', 'जोड़ें', 'Add'),
('activate', 'सक्रिय करा', 'सक्रिय करें', 'Activate'),
('blocked', 'हे ॲप बंद केले आहे', 'यह ऐप बंद किया गया है', 'This app is blocked'),
('message_start', 'संदेशाची सुरुवात', 'संदेश की शुरुआत', 'Message Start'),
('message_end', 'संदेशाचा शेवट', 'संदेश का अंत', 'Message End'),
('printer_name', 'प्रिंटरचे नाव', 'प्रिंटर का नाम', 'Printer Name'),
('show_photos', 'फोटो दाखवा', 'फोटो दिखाएँ', 'Show Photos'),
('tc_text', 'ही माहिती फक्त प्रचार कार्यासाठी वापरावी.', 'यह जानकारी केवल प्रचार कार्य के लिए उपयोग करें।', 'Use this information for campaign work only.'),
('help_text', 'मतदार शोधण्यासाठी नाव टाइप करा.', 'मतदाता खोजने के लिए नाम टाइप करें।', 'Type a name to find a voter.');
